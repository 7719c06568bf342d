/*
 * View identifiers held as non-final static ints on an abstract class with no other members; views
 * are looked up by these values, so reassigning one changes which view every later lookup finds.
 */
package app.res2;

public abstract class ViewIds{
    public static int viewId01 = 2131362751;
    public static int viewId02 = 2131362752;
    public static int viewId03 = 2131362767;
    public static int viewId04 = 2131362768;
    public static int viewId05 = 2131362769;
    public static int viewId06 = 2131362773;
    /**
     * From viewId07, the values drop below those of viewId01 to viewId06 and then rise again, so
     * the suffixes do not match numeric order.
     */
    public static int viewId07 = 2131361944;
    public static int viewId08 = 2131361945;
    public static int viewId09 = 2131361946;
    public static int viewId10 = 2131361949;
    public static int viewId11 = 2131361950;
    public static int viewId12 = 2131361952;
    public static int viewId13 = 2131361956;
    public static int viewId14 = 2131361958;
    public static int viewId15 = 2131361959;
    public static int viewId16 = 2131361984;
    public static int viewId17 = 2131362064;
    public static int viewId18 = 2131362104;
    public static int viewId19 = 2131362105;
    public static int viewId20 = 2131362114;
    public static int viewId21 = 2131362115;
    public static int viewId22 = 2131362122;
    public static int viewId23 = 2131362272;
    public static int viewId24 = 2131362494;
    public static int viewId25 = 2131362581;
    public static int viewId26 = 2131362662;
    public static int viewId27 = 2131362663;
    public static int viewId28 = 2131362664;
    public static int viewId29 = 2131362689;
    public static int viewId30 = 2131362704;
    public static int viewId31 = 2131362708;
    public static int viewId32 = 2131362727;
}
