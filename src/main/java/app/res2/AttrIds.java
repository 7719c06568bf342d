/*
 * Holds integer attribute resource identifiers as static fields of an abstract class that has no
 * other members. The fields are not final, so they are not compile-time constants: they cannot
 * label a switch case, and any code can reassign them, with every later reader seeing the new
 * value.
 */
package app.res2;

public abstract class AttrIds{
    public static int attrId01 = 2130969037;
    public static int attrId02 = 2130969214;
    public static int attrId03 = 2130969369;
    public static int attrId04 = 2130969370;
    public static int attrId05 = 2130969581;
    public static int attrId06 = 2130969619;
    public static int attrId07 = 2130969621;
    public static int attrId08 = 2130969662;
    public static int attrId09 = 2130969722;
    public static int attrId10 = 2130969894;
    public static int attrId11 = 2130969942;
    public static int attrId12 = 2130969943;
    /**
     * From attrId13 on, the values are lower than those of attrId01 to attrId12, so the numeric
     * suffixes do not follow the order of the values.
     */
    public static int attrId13 = 2130968581;
    public static int attrId14 = 2130968582;
    public static int attrId15 = 2130968584;
    public static int attrId16 = 2130968588;
    public static int attrId17 = 2130968589;
    public static int attrId18 = 2130968603;
    public static int attrId19 = 2130968607;
    public static int attrId20 = 2130968610;
    public static int attrId21 = 2130968611;
    public static int attrId22 = 2130968622;
    public static int attrId23 = 2130968623;
    public static int attrId24 = 2130968624;
    public static int attrId25 = 2130968642;
    public static int attrId26 = 2130968735;
    public static int attrId27 = 2130968765;
    public static int attrId28 = 2130968776;
    public static int attrId29 = 2130968837;
    public static int attrId30 = 2130968839;
    public static int attrId31 = 2130968843;
    public static int attrId32 = 2130968844;
    public static int attrId33 = 2130968845;
    public static int attrId34 = 2130968846;
    public static int attrId35 = 2130968872;
    public static int attrId36 = 2130968896;
    public static int attrId37 = 2130969002;
    public static int attrId38 = 2130969031;
}
