package app.theme;

import com.welneto.mindi.R;

/**
 * Theme attribute ids of the animation durations (app.animation.BaseAnimator).
 */
public abstract class Attrs {
    public static int enterDuration = R.attr.enterDuration;
    public static int exitDuration = R.attr.exitDuration;
    public static int fastDuration = R.attr.fastDuration;
}
