/*
 * Small numeric helpers for animation: linear blending of floats and ints, a clamped range remap
 * built on that blend, and shared time interpolator instances that animations can reuse.
 */
package animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;

public abstract class AnimationUtils2 {



    public static float lerp(float x, float y, float a) {
        // With a = 0 the result is x and with a = 1 it is y; values outside 0..1 extrapolate, e.g.
        // lerp(10, 20, 1.5f) = 25.
        return x + a * (y-x);
    }

    /**
     * Maps y from [y0, y1] onto [x0, x1] and clamps outside that range; when y0 equals y1 one of
     * the early returns always fires, so the division is never reached.
     */
    public static float interpolate(float x0, float x1,
                                    float y0, float y1, float y){
        if(y <= y0) return x0;
        if(y >= y1) return x1;
        // Example: y0 = 0, y1 = 100, y = 25 gives 0.25, so x0 = 2, x1 = 6 yields 3.
        float percentage = (y-y0)/(y1-y0);
        return lerp(x0, x1, percentage);
    }

    public static int lerpInt(int x, int y, float a) {
        // Only the offset is rounded, so lerpInt(0, 3, 0.5f) is 0 + round(1.5) = 2.
        return x + Math.round(a * (y-x));
    }

    //Timing interpolators
    public final static TimeInterpolator LINEAR = new LinearInterpolator();
    public final static TimeInterpolator ANTICIPATE = new AnticipateInterpolator();
    public final static TimeInterpolator BOUNCE = new BounceInterpolator();
    public final static TimeInterpolator OVERSHOOT = new OvershootInterpolator();
    public final static TimeInterpolator DECELERATE = new DecelerateInterpolator();
}
