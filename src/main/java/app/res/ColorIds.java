/*
 * Keeps color ids as reassignable public static ints, read without an instance because the class
 * is abstract. The fourteen fields colorA to colorN take int literals, and every field from
 * cardDisabled on copies the same-named member of R.color during class initialization.
 */
package app.res;

import com.welneto.mindi.R;

public abstract class ColorIds {
    /**
     * These literals are not read from R.color, so a change there leaves colorA through colorN as
     * they are.
     */
    public static int colorA =  2131099649;
    public static int colorB =  2131099650;
    public static int colorC =  2131099652;
    public static int colorD =  2131099692;
    public static int colorE =  2131099710;
    public static int colorF =  2131099715;
    public static int colorG =  2131099716;
    public static int colorH =  2131099717;
    public static int colorI =  2131099718;
    public static int colorJ =  2131099719;
    public static int colorK =  2131099720;
    public static int colorL =  2131099723;
    public static int colorM =  2131100640;
    public static int colorN =  2131100641;
    /**
     * Each copy is a plain int taken once at class initialization, so reassigning this field later
     * does not alter the R.color member it came from.
     */
    public static int cardDisabled = R.color.cardDisabled;
    public static int cardHighlight = R.color.cardHighlight;
    public static int coinGain = R.color.coinGain;
    public static int coinLoss = R.color.coinLoss;
    public static int coinText = R.color.coinText;
    public static int dimColor = R.color.dimColor;
    public static int disabledTint = R.color.disabledTint;
    public static int loadingText = R.color.loadingText;
    public static int overlayColor = R.color.overlayColor;
    public static int resultText = R.color.resultText;
    public static int resultTextAlt = R.color.resultTextAlt;
    public static int toastText = R.color.toastText;
    public static int trumpHiddenTint = R.color.trumpHiddenTint;
    public static int trumpHighlight = R.color.trumpHighlight;
    public static int trumpTint = R.color.trumpTint;
}
