/*
 * Holds seven int literals as reassignable public static fields; unlike the other three classes
 * here, it reads nothing from R.
 */
package app.res;

public abstract class ViewIds {
    public static int viewA =   2131165291;
    public static int viewB =   2131165294;
    public static int viewC =   2131165296;
    public static int viewD =   2131165299;
    public static int viewE =   2131165300;
    public static int viewF =   2131165301;
    public static int viewG =   2131165302;
}
