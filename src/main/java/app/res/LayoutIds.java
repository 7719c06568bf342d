package app.res;

/**
 * Same layout as the view ID table: public, static and non-final, so reads are not inlined and the
 * values can be reassigned at runtime.
 */
public abstract class LayoutIds {
    /**
     * layoutIdA to layoutIdD are declared first but hold the largest values in the class. For
     * example, layoutIdA is 2131558543, above layoutIdz at 2131558542. The values also skip
     * numbers, so do not derive one ID from another.
     */
    public static int layoutIdA = 2131558543;

    public static int layoutIdB = 2131558544;

    public static int layoutIdC = 2131558548;

    public static int layoutIdD = 2131558550;

    public static int layoutIda = 2131558428;

    public static int layoutIdb = 2131558429;

    public static int layoutIdc = 2131558435;

    public static int layoutIdd = 2131558438;

    public static int layoutIde = 2131558439;

    public static int layoutIdf = 2131558440;

    public static int layoutIdg = 2131558441;

    public static int layoutIdh = 2131558442;

    public static int layoutIdi = 2131558443;

    public static int layoutIdj = 2131558444;

    public static int layoutIdk = 2131558445;

    public static int layoutIdl = 2131558449;

    public static int layoutIdm = 2131558465;

    public static int layoutIdn = 2131558466;

    public static int layoutIdo = 2131558467;

    public static int layoutIdp = 2131558471;

    public static int layoutIdq = 2131558472;

    public static int layoutIdr = 2131558473;

    public static int layoutIds = 2131558475;

    public static int layoutIdt = 2131558476;

    public static int layoutIdu = 2131558477;

    public static int layoutIdv = 2131558478;

    public static int layoutIdw = 2131558479;

    public static int layoutIdx = 2131558533;

    public static int layoutIdy = 2131558541;

    public static int layoutIdz = 2131558542;
}
