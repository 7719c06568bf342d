package app.res2;

/**
 * Non-final static ints, read at run time and reassignable.
 */
public abstract class StringIds{
    public static int stringId1 = 2131951620;
    public static int stringId2 = 2131952074;
    public static int stringId3 = 2131952221;
    public static int stringId4 = 2131952233;
    public static int stringId5 = 2131952234;
    public static int stringId6 = 2131952236;
    public static int stringId7 = 2131952461;
}
