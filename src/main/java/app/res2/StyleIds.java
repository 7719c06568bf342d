package app.res2;

/**
 * Non-final static ints, not constant expressions, so they are read at run time.
 */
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
}
