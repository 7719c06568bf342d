package model;

/**
 * The step of the turn a LAN game is in, kept in GameState.phase. handleRobotTurn reads it to
 * finish the turn of a seat whose player left.
 */
public class PlayerSlotHelper {
    public static final int UserTurnStarted = 1;
    public static final int HideCardRequest = 2;
    public static final int TrumpCardThrownInKatteMode = 3;
    public static final int UserThrowCard = 4;
    public static final int TrumpAnimFinishInHideMode = 5;
}
