package app.res;

/**
 * Single mutable static field, read at runtime rather than inlined by javac.
 */
public abstract class ColorIds2 {
    public static int colorIda = 2131689472;
}
