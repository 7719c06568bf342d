/*
 * Holds layout identifier numbers as public static int fields and has no methods. A first block
 * gives fixed literals to names made of layoutId plus one letter, and the rest copy R.layout
 * members of the same name when the class initializes. All state is static and shared, so a
 * reassignment by any caller is seen by every reader. Because no field is final, none is a
 * compile-time constant, so none can serve as a switch case label or annotation value.
 */
package app.res;

import com.welneto.mindi.R;

public abstract class LayoutIds {
    /**
     * The uppercase literals layoutIdA to layoutIdD (2131558543 to 2131558550) are numerically
     * above every lowercase one even though they are declared first; layoutIdz, at 2131558542,
     * sits exactly one below layoutIdA.
     */
    public static int layoutIdA = 2131558543;

    public static int layoutIdB = 2131558544;

    public static int layoutIdC = 2131558548;

    public static int layoutIdD = 2131558550;

    /**
     * From layoutIda (2131558428) to layoutIdz the literals strictly increase with the letter but
     * skip numbers in places, for example layoutIdl 2131558449 to layoutIdm 2131558465, so no two
     * literal fields here share a value.
     */
    public static int layoutIda = 2131558428;

    public static int layoutIdb = 2131558429;

    public static int layoutIdc = 2131558435;

    public static int layoutIdd = 2131558438;

    public static int layoutIde = 2131558439;

    public static int layoutIdf = 2131558440;

    public static int layoutIdg = 2131558441;

    public static int layoutIdh = 2131558442;

    public static int layoutIdi = 2131558443;

    public static int layoutIdj = 2131558444;

    public static int layoutIdk = 2131558445;

    public static int layoutIdl = 2131558449;

    public static int layoutIdm = 2131558465;

    public static int layoutIdn = 2131558466;

    public static int layoutIdo = 2131558467;

    public static int layoutIdp = 2131558471;

    public static int layoutIdq = 2131558472;

    public static int layoutIdr = 2131558473;

    public static int layoutIds = 2131558475;

    public static int layoutIdt = 2131558476;

    public static int layoutIdu = 2131558477;

    public static int layoutIdv = 2131558478;

    public static int layoutIdw = 2131558479;

    public static int layoutIdx = 2131558533;

    public static int layoutIdy = 2131558541;

    public static int layoutIdz = 2131558542;
    /**
     * From here each field takes the value of the R.layout member of the same name once, in
     * declaration order, when this class initializes; the value is an int, so reassigning a field
     * here leaves R.layout untouched.
     */
    public static int achievementItem = R.layout.achievementItem;
    public static int achievementToast = R.layout.achievementToast;
    public static int achievementsActivity = R.layout.achievementsActivity;
    public static int activityPlayingMultiPlayer = R.layout.activityPlayingMultiPlayer;
    public static int activity_multiplayer = R.layout.activity_multiplayer;
    public static int activity_playing = R.layout.activity_playing;
    public static int ad_unified = R.layout.ad_unified;
    public static int alertDialog = R.layout.alertDialog;
    public static int avatarItem = R.layout.avatarItem;
    public static int dialogBootValue = R.layout.dialogBootValue;
    public static int hand_points_dialog = R.layout.hand_points_dialog;
    public static int lackCoinsDialog = R.layout.lackCoinsDialog;
    public static int layout_coinmarket = R.layout.layout_coinmarket;
    public static int layout_coinpacks = R.layout.layout_coinpacks;
    public static int layout_dialogbox = R.layout.layout_dialogbox;
    public static int loadingDialog = R.layout.loadingDialog;
    public static int menuNativeAd = R.layout.menuNativeAd;
    public static int messageDialog = R.layout.messageDialog;
    public static int multiplayer_list_item = R.layout.multiplayer_list_item;
    public static int remainingCardsDialog = R.layout.remainingCardsDialog;
    public static int rewardDialogLayout = R.layout.rewardDialogLayout;
    public static int roundPage = R.layout.roundPage;
    public static int scoreCardOffline = R.layout.scoreCardOffline;
    public static int scoreCardOnline = R.layout.scoreCardOnline;
    public static int searchDialog = R.layout.searchDialog;
    public static int searchResult = R.layout.searchResult;
    public static int searchResultHighlighted = R.layout.searchResultHighlighted;
    public static int spinnerLayout = R.layout.spinnerLayout;
    public static int splashLayout = R.layout.splashLayout;
    public static int userProfile = R.layout.userProfile;
    public static int userProfileMultiPlayer = R.layout.userProfileMultiPlayer;
    /**
     * dashboardLayout comes after the name-ordered run above it, so declaration order is not
     * alphabetical at the end of the class.
     */
    public static int dashboardLayout = R.layout.dashboardLayout;
}
