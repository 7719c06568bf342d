package app.res;

/**
 * Values rise in declaration order, but colorM and colorN sit far above colorL, so the set is not
 * one contiguous run.
 */
public abstract class ColorIds {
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
}
