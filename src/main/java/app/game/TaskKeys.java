package app.game;

/**
 * Task keys use the "a_" prefix and quest keys use "q_".
 */
public abstract class TaskKeys {

    //Welcome task key
    public static String welcomeKey = "a_setWelComeToMindi";
    //Mendicot task key
    public static String mendicotKey = "a_setMendicot";
    //Three games in a row
    public static String threeGameInRowKey = "a_setThreeGameInRow";
    //Five games in a row
    public static String fiveGameInRowKey = "a_setFiveGameInRow";
    //Ten games in a row
    public static String tenGameInRowKey = "a_setTenGameInRow";
    //4 player game win
    public static String win4PlayerKey = "a_set4PlayerGameWin";
    //6 player game win
    public static String win6PlayerKey = "a_set6PlayerGameWin";
    //Reach level 7
    public static String reachLevel7Key = "a_setReachLevel7";
    //Reach level 25
    public static String reachLevel25Key = "a_setReachLevel25";
    //Reach level 50
    public static String reachLevel50Key = "a_setReachLevel50";
    //Watch video
    public static String watchVideoKey = "a_setWatchVideo";
    //Watch SPIN Ad
    public static String watchSpinVideoKey = "a_setWatchSPINVideo";
    //Remove Ads
    public static String removeAdsKey = "a_setRemoveAds";

    //Keys for quest
    //quest mendicot
    public static String questMendicotKey = "q_setmendicot";
    //quest watch video
    public static String questWatchVideoKey = "q_setWatchVideo";
    //quest spin the wheel
    public static String questSpinWheelKey = "q_setSpinTheWheel";

    //Keys to claim tasks
    public static String welcomeClaimKey = "a_setWelComeToMindi_claim";
    /**
     * Each claim key is its task key with "_claim" appended, e.g. mendicotKey and
     * mendicotClaimKey. The pairs are separate literals, so changing a task key also means editing
     * its claim key.
     */
    public static String mendicotClaimKey = "a_setMendicot_claim";
    public static String threeGameInRowClaimKey = "a_setThreeGameInRow_claim";
    public static String fiveGameInRowClaimKey = "a_setFiveGameInRow_claim";
    public static String tenGameInRowClaimKey = "a_setTenGameInRow_claim";
    public static String win4PlayerClaimKey = "a_set4PlayerGameWin_claim";
    public static String win6PlayerClaimKey = "a_set6PlayerGameWin_claim";
    public static String reachLevel7ClaimKey = "a_setReachLevel7_claim";
    public static String reachLevel25ClaimKey = "a_setReachLevel25_claim";
    public static String reachLevel50ClaimKey = "a_setReachLevel50_claim";
    public static String watchVideoClaimKey = "a_setWatchVideo_claim";
    public static String watchSpinVideoClaimKey = "a_setWatchSPINVideo_claim";
    public static String removeAdsClaimKey = "a_setRemoveAds_claim";

    /**
     * These quest keys follow the same "q_" prefix and "_claim" suffix rule.
     */
    public static String quest4PlayerWinKey = "q_set4PlayerGameWin";
    public static String quest6PlayerWinKey = "q_set6PlayerGameWin";
    public static String quest4PlayerWinClaimKey = "q_set4PlayerGameWin_claim";
    public static String quest6PlayerWinClaimKey = "q_set6PlayerGameWin_claim";
    public static String questMendicotClaimKey = "q_setMendicot_claim";
    public static String questWatchVideoClaimKey = "q_setWatchVideo_claim";
    public static String questSpinWheelClaimKey = "q_setSpinTheWheel_claim";

    /**
     * This key follows neither prefix.
     */
    public static String firstTimeLoginKey = "FirstTimeLogin";
}
