/*
 * Holds int ids as public static fields of an abstract class, so callers read them as AttrIds.name
 * without creating an instance. Most fields copy the same-named member of R.anim once, when the
 * class is initialized; attrB and attrC are instead set from int literals. No field is final, so
 * any code can reassign one, and every later reader then sees the new value.
 */
package app.res;

import com.welneto.mindi.R;

public abstract class AttrIds {
    public static int attrA =   R.anim.attrA;
    /**
     * Set from a literal rather than from R.anim, so this value stays fixed whatever R.anim holds;
     * attrC below is set the same way.
     */
    public static int attrB =   2130771998;
    public static int attrC =   2130772000;
    public static int attrD =   R.anim.attrD;
    public static int attrE =   R.anim.attrE;
    public static int attrF =   R.anim.attrF;
    public static int attrG =   R.anim.attrG;
    public static int attrH =   R.anim.attrH;
    public static int attrI =   R.anim.attrI;
    public static int anim_slide_in_up = R.anim.anim_slide_in_up;
    public static int anim_slide_out_down = R.anim.anim_slide_out_down;
    public static int baseAnimation = R.anim.baseAnimation;
    public static int dialogEnter = R.anim.dialogEnter;
    public static int enterAnim = R.anim.enterAnim;
    public static int exit = R.anim.exit;
    public static int exitAnim = R.anim.exitAnim;
    public static int exitAnimation = R.anim.exitAnimation;
    public static int fadeOut = R.anim.fadeOut;
    public static int player_slide_in_up = R.anim.player_slide_in_up;
    public static int player_slide_out_down = R.anim.player_slide_out_down;
    public static int profileEnter = R.anim.profileEnter;
    public static int scaleup = R.anim.scaleup;
    public static int scoreCardEnter = R.anim.scoreCardEnter;
    public static int slide_in_down = R.anim.slide_in_down;
    public static int slide_in_up = R.anim.slide_in_up;
    public static int slide_out_down = R.anim.slide_out_down;
    public static int slide_out_up = R.anim.slide_out_up;
    public static int textLeft = R.anim.textLeft;
    public static int textRight = R.anim.textRight;
}
