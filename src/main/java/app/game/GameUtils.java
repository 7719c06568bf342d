/*
 * Holds game-wide state as static fields, such as seats, phase, mode, player counts and the
 * deckType that Card reads on every image lookup, along with a lazily built singleton whose
 * constructor loads two fonts. Formatting helpers turn raw scores into short strings with a T, L
 * or C suffix. Sizing helpers derive a layout width and a pixel scale from the landscape game size
 * stored in GamePreferences. Most members are static and work before the singleton exists; the
 * fonts and isNetworkAvailable depend on it.
 */
package app.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.AdsManager;

import app.res.DrawableIds;

import com.welneto.mindi.GamePreferences;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class GameUtils {

    private static final String logTag = GameUtils.class.getSimpleName();
    public static boolean debugEnabled = false;

    public static String userCardsKey = "UserCards";
    public static String userKapatsKey = "UserKapats";
    public static String userPointsKey = "UserPoints";
    public static String oppoPointsKey = "OppoPoints";
    public static String discardCardsKey = "DiscardCards";
    public static int partnerSeat;
    public static int gamePhase=0;
    public static int screenHeight;
    public static float scaleValues[] = new float[4];
    public static boolean userTeamWon = false;
    public static boolean opponentTeamWon = false;
    public static Activity activity;
    public static ArrayList<Integer> partnerSeats;
    public static long bootValue;
    public static long lanBootValue;
    public static int gameState=0;
    public static int gameMode=1;
    public static int playerCount=4;
    /**
     * Card reads this on every lookup rather than caching it, so a change takes effect on the next
     * setCardImage call while cards already on screen keep their image.
     */
    public static int deckType = 1;  //1:main, 2:alternate, other:default
    public static String offlineMode ="HIDE";
    public static String currentKey;
    public static boolean isShowing = false;
    public static String scoreDetailsKey = "ScoreDetails";
    public static String dataFileKey = "DataFile";
    public static Dialog progressDialog;
    public static String randomAvatarKey = "KeyUserRandomAvatar";
    /**
     * Set once by getInstance or init, and only the first context passed is used for the fonts.
     */
    private static GameUtils instance = null;
    private static long lastTimestamp = 0L;

    /**
     * Runs only from getInstance, so fontRegular and fontBold stay null until the first
     * getInstance or init call.
     */
    private GameUtils(Context context) {
        //get the typeface from assets folder
        GameUtils.fontRegular =
                Typeface.createFromAsset(
                        context.getApplicationContext().getAssets(),"fonts/Shaky Hand Some Comic.otf");
        GameUtils.fontBold =
                Typeface.createFromAsset(
                        context.getApplicationContext().getAssets(),"fonts/Shaky Hand Some Comic_bold.otf");
    }

    //-----------------------
    // Formats a number to English locale
    //
    private static String formatNumber(String number) {
        // Treats the text "null" like null, and both give "0"; any other text must parse as a
        // long, so "1234567" becomes "1,234,567", and non-numeric text throws
        // NumberFormatException.
        if ((number == null) || (number.equals("null")))
            return "0";
        else
            return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(number));
    }

    //---------------------
    //Rounds a double to two decimal places
    //
    private static double roundTwo(double value)
    {
        // Uses US symbols so the decimal separator is always a dot, which Double.valueOf needs to
        // parse the text back; 1.234 becomes "1.23" and then 1.23, while 2.5 stays 2.5.
        return Double.valueOf(new DecimalFormat("###.##", new DecimalFormatSymbols(Locale.US)).format(value));
    }

    //---------------------
    // Returns the shared AdsManager, creating it on first use
    //
    public static AdsManager getAdsManager(final Activity activity, Context context)
    {
        // The manager lives on the GamePreferences singleton, so activity and context matter only
        // on the first call; later calls ignore both and return the existing manager.
        if (GamePreferences.getInstance().adsManager ==null)
            GamePreferences.getInstance().adsManager = new AdsManager(activity, context,null);
        return(GamePreferences.getInstance().adsManager);
    }

    /**
     * 46 values in strictly ascending order, from 100 up to 10,000,000.
     */
    public static final long[] scoreSteps = new long[] {100,200,300,500,600,800,1000,1500,
                                                        1600,1800,2000,2500,3000,4000,
                                                        4500,5000,7000,8000,9000,10000,
                                                        15000,20000,22000,25000,30000,40000,
                                                        45000,50000,70000,80000,90000,
                                                        100000, 200000,400000,500000,1000000,
                                                        1500000,2000000,2500000,3000000,3500000,
                                                        4000000,4500000,5000000,7500000,10000000};
    //---------------------------------
    // Returns a formatted version of Score for easy display
    // Below 1000 the plain number, beyond that with a T, L or C suffix
    //
    public static String formatScore(long score){
        // Thresholds test the absolute value, so a negative score gets the same suffix as a
        // positive one: -2500 gives "-2.5 T". Any exception falls back to the plain number as
        // text.
        try
        {
            String suffix = "";
            double d = 0;
            // Ten million and up is divided by 10,000,000 (C), one hundred thousand and up by
            // 100,000 (L), and one thousand and up by 1,000 (T); for example, 150000 gives 1.5 and
            // " L".
            if (Math.abs(score) >= 10000000L) {
                d = ((double)score / 10_000_000L);
                suffix = " C";
            }
            else
            if (Math.abs(score) >= 100000L) {
                d = ((double)score / 100_000L);
                suffix = " L";
            }
            else
            if (Math.abs(score) >= 1000L) {
                d = ((double)score / 1_000L);
                suffix = " T";
            }
            else
                return formatNumber(String.valueOf(score));
            // A scaled value divisible by 10 means d is whole: 3000 gives d 3.0 and scaled 30.0,
            // and the result "3.0 T" keeps the ".0" from double concatenation. 1234 gives a scaled
            // value of 12.34, so roundTwo(1.234) yields "1.23 T".
            double scaled = d * 10;
            if ((scaled%10) == 0)
                return (scaled/10)+suffix;
            else
                return roundTwo(d) + suffix;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return String.valueOf(score);
        }
    }

    //---------------------------------
    public static GameUtils peekInstance() {
        // Returns null until getInstance or init has run; it never creates the instance.
        return instance;
    }

    //--------------------------------------------------------
    // Use lazy evaluation on your singletons
    //
    public static GameUtils getInstance(Context context) {
        if(instance == null)
            instance = new GameUtils(context);
        return(instance);
    }

    public static Typeface fontRegular;
    public static Typeface fontBold;

    //------------------------
    // Checks for internet availability
    public boolean isNetworkAvailable(Context context) {
        // With no active network, getActiveNetworkInfo returns null and the result is false; a
        // network that is still connecting also counts as available.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static int pickRandomRank(){
        //return a random Ranked Drawable Id and save its index
        Integer[] rankArray2 = new Integer[]{
                DrawableIds.rankImage23,
                DrawableIds.rankImage24,
                DrawableIds.rankImage25,
                DrawableIds.rankImage26,
                DrawableIds.rankImage27,
                DrawableIds.rankImage28,
                DrawableIds.rankImage29,
                DrawableIds.rankImage30,
                DrawableIds.rankImage31,
                DrawableIds.rankImage32,
                DrawableIds.rankImage33,
                DrawableIds.rankImage34,
                DrawableIds.rankImage35,
                DrawableIds.rankImage36
        };
        // The position array must match rankArray2 in length and order, since one random index
        // reads both and the saved number has to name the returned image.
        Integer[] rankPosArray2 = new Integer[]{
                23,24,25,26,27,28,29,30,31,32,33,34,35,36
        };
        Random randomGenerator = new Random();
        // Gives 0 to 13; for example, 5 saves 28 and returns rankImage28.
        int rnd = randomGenerator.nextInt(14);
        GamePreferences.saveRandomAvatarSeatIndex2(rankPosArray2[rnd]);
        return(rankArray2[rnd]);

    }

    //support for various screen sizes
    public static int scalePixels(int inputPixels){
        // Integer math that truncates: height 720 and input 100 at ratio 1280/720 ≈ 1.78 give
        // layout width 383, and 72000 / 383 = 187. The product is computed as an int before the
        // division.
        int pixels = GamePreferences.getGameHeightLandscape()*inputPixels;
        // getLayoutWidth is static, so calling it through peekInstance does not need the singleton
        // to exist.
        pixels = pixels/peekInstance().getLayoutWidth();
        return pixels;
    }

    //get screen width to height ratio
    public static float getScreenRatio() {
        // The cast makes this float division, so 1280 by 720 gives about 1.78 rather than 1; a
        // zero height gives infinity or NaN instead of throwing.
        float ratio = (float) GamePreferences.getGameWidthLandscape()/GamePreferences.getGameHeightLandscape();
        return(ratio);
    }

    //layout width in pixels
    public static int getLayoutWidth() {
        //base layout width
        float baseLayoutWidth = 320;
        float layoutWidth;
        float ratio = getScreenRatio();
        // Ranges share their endpoints and the first match wins, so a ratio of exactly 1.12 gets
        // 530, not 509. Each band of about 0.11 removes 21, from 551 below 1 down to 362 at 1.89
        // and above, and infinity also lands at 362. A NaN ratio fails every test and gets the
        // base width of 320.
        if (ratio<1) layoutWidth = baseLayoutWidth + 231;
        else if (ratio>=1 && ratio<=1.12) layoutWidth = baseLayoutWidth + 210;
        else if (ratio>=1.12 && ratio<=1.23) layoutWidth = baseLayoutWidth + 189;
        else if (ratio>=1.23 && ratio<=1.34) layoutWidth = baseLayoutWidth + 168;
        else if (ratio>=1.34 && ratio<=1.45) layoutWidth = baseLayoutWidth + 147;
        else if (ratio>=1.45 && ratio<=1.56) layoutWidth = baseLayoutWidth + 126;
        else if (ratio>=1.56 && ratio<=1.67) layoutWidth = baseLayoutWidth + 105;
        else if (ratio>=1.67 && ratio<=1.77) layoutWidth = baseLayoutWidth + 84;
        else if (ratio>=1.77 && ratio<=1.89) layoutWidth = baseLayoutWidth + 63;
        else if (ratio>=1.89 && ratio<=2.0) layoutWidth = baseLayoutWidth + 42;
        else if (ratio>=2.0) layoutWidth = baseLayoutWidth + 42;
        else layoutWidth = baseLayoutWidth;
        return (int)layoutWidth;
    }

    public static void dismissDialog() {
        // The field keeps pointing at the dialog after dismissal, so a later call dismisses the
        // same dialog again.
        if (GameUtils.progressDialog!=null)
            GameUtils.progressDialog.dismiss();
    }

    public static int seatLeftFromScoreCard = -1;
    //Profile related
    public static String profileClosePageKey = "UserProfileClosePage";

    public static boolean isReady = false;
    public static int maxPlayers = 4;
    public static int roundCount;
    public static int lanMode;
    public static int screenWidth;
    public static int lanDeckCount;

    // Sets up the shared instance (and its fonts) for the context, as getInstance does.
    public static void init(Context context) {
        // Only the first context passed here or to getInstance is used.
        getInstance(context);
    }
    // This device's id at a LAN table (the host's own seat and each client's CLIENT_INFO).
    public static int deviceId = new Random().nextInt(Integer.MAX_VALUE);
}
