/*
 * Ten mutable static int literals, dimenIda to dimenIdj, strictly increasing by letter from
 * 2131820544 to 2131820558; being non-final, none can be a switch case label.
 */
package app.res;

public abstract class DimenIds {
    public static int dimenIda = 2131820544;

    public static int dimenIdb = 2131820545;

    public static int dimenIdc = 2131820546;

    public static int dimenIdd = 2131820547;

    public static int dimenIde = 2131820552;

    public static int dimenIdf = 2131820554;

    public static int dimenIdg = 2131820555;

    public static int dimenIdh = 2131820556;

    public static int dimenIdi = 2131820557;

    public static int dimenIdj = 2131820558;
}
