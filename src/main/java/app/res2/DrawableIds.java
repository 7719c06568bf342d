/*
 * Drawable resource identifiers held as non-final static ints, so they can be reassigned at
 * runtime and are not constants.
 */
package app.res2;

public abstract class DrawableIds{
    public static int drawableId1 = 2131165206;
    public static int drawableId2 = 2131165207;
    public static int drawableId3 = 2131165243;
    public static int drawableId4 = 2131165244;
    public static int drawableId5 = 2131165245;
    public static int drawableId6 = 2131166233;
    public static int drawableId7 = 2131166234;
    public static int drawableId8 = 2131166236;
    public static int drawableId9 = 2131166237;
}
