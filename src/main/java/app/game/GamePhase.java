package app.game;

/**
 * The phases of a game, kept in GameUtils.gamePhase and saved with the table as "GamePhase".
 * PlayingOffline sets the UPPER_CASE names while it plays and refreshPhase reads the same values
 * under the camelCase names when a saved table is resumed; the values rise as a round goes on.
 */
public class GamePhase {
    public static final int WAITING = 0;
    public static final int CREATED = 1;
    public static final int gameStart = CREATED;
    /** A lost round: the next round starts. */
    public static final int roundStart = 2;
    /** The dealer draw or the deal is running. */
    public static final int DEALING = 3;
    public static final int dealing = DEALING;
    /** The dealer draw is over: the real deal follows. */
    public static final int dealt = 4;
    public static final int dealingDone = dealt;
    public static final int COUNTER_INITIAL_NORMAL_GAMESTATE = dealt;
    /** Every hand is dealt. */
    public static final int DEALT = 5;
    public static final int handsReady = DEALT;
    /** The bottom player picks the card to hide. */
    public static final int PICKING_HIDDEN = 6;
    public static final int handsRestored = PICKING_HIDDEN;
    public static final int CARD_HIDDEN = PICKING_HIDDEN;
    /** Turns are played; a trick has been swept and the next one goes on. */
    public static final int PLAYING = 7;
    public static final int playing = PLAYING;
    public static final int PHASE_ENDTRICK = PLAYING;
    /** Every seat has played to the trick: its winner is settled. */
    public static final int PHASE_PLAYINGAN = 8;
    public static final int allCardsOnTable = PHASE_PLAYINGAN;
    public static final int ROUND_END = PHASE_PLAYINGAN;
    /** The last trick is swept: the round is counted. */
    public static final int PHASE_ENDROUND = 9;
    public static final int roundEnding = PHASE_ENDROUND;
    /** The result is paid. */
    public static final int ROUND_OVER = 10;
    public static final int roundOver = ROUND_OVER;
    public static final int GAME_OVER = 11;
    public static final int gameEnded = GAME_OVER;
    public static final int redeal = 12;
    public static final int reshuffle = 13;
    public static final int restart = 14;

    /** GameUtils.gameMode: no boot charged yet (nothing to save) / the boot is charged. */
    public static final int phaseN = 1;
    public static final int phaseB = 2;

    /** Turn states of a LAN game (GameState.phase / turnState). */
    public static final int UserTurnStarted = 1;
    public static final int HideCardRequest = 2;
    public static final int TrumpCardThrownInKatteMode = 3;
    public static final int UserThrowCard = 4;
    public static final int TrumpAnimFinishInHideMode = 5;
}
