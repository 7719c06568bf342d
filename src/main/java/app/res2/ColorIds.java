/*
 * Color resource identifiers, held as non-final static ints on an abstract class with no other
 * members.
 */
package app.res2;

public abstract class ColorIds{
    public static int colorId1 = 2131099658;
    public static int colorId2 = 2131099659;
    public static int colorId3 = 2131099672;
    public static int colorId4 = 2131099673;
    public static int colorId5 = 2131099674;
    public static int colorId6 = 2131099675;
    public static int colorId7 = 2131099676;
    public static int colorId8 = 2131099677;
}
