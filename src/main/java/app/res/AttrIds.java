package app.res;

/**
 * Abstract and holding only static fields, so values are read as AttrIds.attrA and never through
 * an instance.
 */
public abstract class AttrIds {
    public static int attrA =   2130771993;
    public static int attrB =   2130771998;
    public static int attrC =   2130772000;
    public static int attrD =   2130772001;
    public static int attrE =   2130772002;
    public static int attrF =   2130772015;
    public static int attrG =   2130772019;
    public static int attrH =   2130772020;
    public static int attrI =   2130772021;
}
