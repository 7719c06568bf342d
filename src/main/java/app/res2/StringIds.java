/*
 * Maps string resource names to their identifiers as static ints. The first seven are fixed
 * literals; the rest copy the matching R.string field when StringIds is first initialized, so they
 * track the generated R class. Each field holds an identifier, not text; for example,
 * appOpenAdUnitId must go through getString to yield the string it names.
 */
package app.res2;

import com.welneto.mindi.R;

public abstract class StringIds{
    public static int stringId1 = 2131951620;
    public static int stringId2 = 2131952074;
    public static int stringId3 = 2131952221;
    public static int stringId4 = 2131952233;
    public static int stringId5 = 2131952234;
    public static int stringId6 = 2131952236;
    public static int stringId7 = 2131952461;
    /**
     * From here on, the values come from R.string rather than literals, so changing the resource
     * set changes them without editing this file.
     */
    public static int GAMES_STRING_182 = R.string.GAMES_STRING_182;
    public static int appOpenAdUnitId = R.string.appOpenAdUnitId;
    public static int cardToBeChosen = R.string.cardToBeChosen;
    public static int hand_points_title = R.string.hand_points_title;
    public static int interstitialAdUnitId = R.string.interstitialAdUnitId;
    public static int leaderboardId = R.string.leaderboardId;
    public static int leftUserMessage = R.string.leftUserMessage;
    public static int leftUsersMessage = R.string.leftUsersMessage;
    public static int nativeAdUnitId = R.string.nativeAdUnitId;
    public static int networkError = R.string.networkError;
    public static int noInternetMessage = R.string.noInternetMessage;
    public static int noInternetTitle = R.string.noInternetTitle;
    public static int not_enough_coins_message = R.string.not_enough_coins_message;
    public static int rateDialogMessage = R.string.rateDialogMessage;
    public static int rateDialogNegative = R.string.rateDialogNegative;
    public static int rateDialogPositive = R.string.rateDialogPositive;
    public static int rateDialogTitle = R.string.rateDialogTitle;
    public static int rateLater = R.string.rateLater;
    public static int rateMessage = R.string.rateMessage;
    public static int rateNow = R.string.rateNow;
    public static int rateTitle = R.string.rateTitle;
    public static int rewardedAdUnitId = R.string.rewardedAdUnitId;
    public static int rewardedInterstitialAdUnitId = R.string.rewardedInterstitialAdUnitId;
    public static int s183 = R.string.s183;
    public static int s267 = R.string.s267;
    public static int s268 = R.string.s268;
    public static int s270 = R.string.s270;
    public static int s271 = R.string.s271;
    public static int s272 = R.string.s272;
    public static int s273 = R.string.s273;
    /**
     * The boot-value dialog's OK button reads this entry and the next for its two chip-shortfall
     * messages; because the fields are not final, reassigning them changes which text that dialog
     * shows.
     */
    public static int stringInsufficientChips = R.string.stringInsufficientChips;
    public static int stringInsufficientDouble = R.string.stringInsufficientDouble;
}
