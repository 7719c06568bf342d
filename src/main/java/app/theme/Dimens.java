/*
 * Copies five dimension resource ids into public static fields that are not final, so they can be
 * reassigned at run time.
 */
package app.theme;

import com.welneto.mindi.R;

/**
 * Dimension ids of the animation offsets (app.animation.TwoOffsetAnimator, ThreeOffsetAnimator).
 */
public abstract class Dimens {
    public static int twoOffsetStart = R.dimen.twoOffsetStart;
    public static int twoOffsetEnd = R.dimen.twoOffsetEnd;
    public static int threeOffsetStart = R.dimen.threeOffsetStart;
    public static int threeOffsetMiddle = R.dimen.threeOffsetMiddle;
    public static int threeOffsetEnd = R.dimen.threeOffsetEnd;
}
