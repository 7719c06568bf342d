/*
 * Style resource identifiers held as non-final static ints: eleven fixed literals followed by
 * entries copied from R.style at class initialization.
 */
package app.res2;

import com.welneto.mindi.R;

public abstract class StyleIds{
    public static int styleId01 = 2131886137;
    public static int styleId02 = 2131886144;
    public static int styleId03 = 2131886145;
    public static int styleId04 = 2131886146;
    public static int styleId05 = 2131886147;
    public static int styleId06 = 2131886148;
    public static int styleId07 = 2131886149;
    public static int styleId08 = 2131886150;
    public static int styleId09 = 2131886151;
    public static int styleId10 = 2131886152;
    public static int styleId11 = 2131886153;
    public static int AdsDialogTheme = R.style.AdsDialogTheme;
    public static int PauseDialogAnimation = R.style.PauseDialogAnimation;
    public static int RKDialogAnimation = R.style.RKDialogAnimation;
    public static int RKDialogTheme = R.style.RKDialogTheme;
    public static int alertDialogTheme = R.style.alertDialogTheme;
    public static int animationDialog = R.style.animationDialog;
    public static int animationSlide = R.style.animationSlide;
    public static int dialogAnim = R.style.dialogAnim;
    public static int dialogAnimation = R.style.dialogAnimation;
    /**
     * Theme passed to the Dialog constructor by the boot-value dialog.
     */
    public static int dialogTheme = R.style.dialogTheme;
    public static int f = R.style.f;
    public static int fullscreen = R.style.fullscreen;
    public static int keepPlaying = R.style.keepPlaying;
    public static int styleA = R.style.styleA;
    public static int styleC = R.style.styleC;
    public static int themeDialog = R.style.themeDialog;
    /**
     * Used by the boot-value dialog as its window animation; it is distinct from windowAnimations
     * on the next line, which reads a different R.style field.
     */
    public static int windowAnimation = R.style.windowAnimation;
    public static int windowAnimations = R.style.windowAnimations;
}
