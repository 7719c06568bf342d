package app.animation;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.theme.Attrs;

public abstract class BaseAnimator {
    /**
     * Cubic curve with control points (0.1, 0.1) and (0, 1): a quick start, then a long ease-out.
     */
    private final TimeInterpolator interpolator =
            new PathInterpolator(0.1F, 0.1F, 0.0F, 1.0F);
    protected final View view;
    protected final int enterDuration;
    protected final int exitDuration;
    protected final int fastDuration;

    /**
     * Durations are read once, here. Later theme changes don't reach an existing animator.
     * Defaults are 300, 150 and 100 ms.
     */
    public BaseAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        // Durations come from theme attributes, falling back to the given defaults.
        enterDuration = ThemeValues.resolveInteger(
                context,
                Attrs.enterDuration,
                300
        );
        exitDuration = ThemeValues.resolveInteger(
                context,
                Attrs.exitDuration,
                150
        );
        fastDuration = ThemeValues.resolveInteger(
                context,
                Attrs.fastDuration,
                100
        );
    }
}
