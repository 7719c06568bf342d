/*
 * Draws a burst of falling coloured squares over a FrameLayout. show clears any earlier burst,
 * then adds pieceCount square views, each moved by its own endlessly repeating 0-to-1 animator
 * that maps the value to a fall down the container and two full turns. The views and animators are
 * kept in lists so that dismiss cancels and removes exactly what show added, and a posted
 * dismissTask ends a timed burst.
 */
package ads;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Random;

/**
 * A celebration banner shown over a FrameLayout: small coloured pieces that fall over it until
 * its time is up or dismiss()/reset() takes them away. Made by effects.BannerBuilder.
 */
public class BannerHelper {
    /**
     * Colours go by piece index in turn: with 8 pieces, pieces 6 and 7 wrap back to yellow and
     * red.
     */
    private static final int[] colors = {Color.YELLOW, Color.RED, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.WHITE};
    private final FrameLayout container;
    private final int pieceCount;
    private final ArrayList<View> pieces = new ArrayList<>();
    private final ArrayList<ValueAnimator> animators = new ArrayList<>();
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BannerHelper(FrameLayout container, int pieceCount) {
        this.container = container;
        this.pieceCount = pieceCount;
    }

    /** Shows the pieces for duration ms; Long.MAX_VALUE keeps them until dismissed. */
    public BannerHelper show(long duration) {
        dismiss();
        if (container == null) {
            return this;
        }
        Random random = new Random();
        // Piece side in pixels is densityDpi / 20 with a floor of 8: 480 dpi gives 24, and 120 dpi
        // gives 8.
        int size = Math.max(8, container.getResources().getDisplayMetrics().densityDpi / 20);
        for (int i = 0; i < pieceCount; i++) {
            final View piece = new View(container.getContext());
            piece.setBackgroundColor(colors[i % colors.length]);
            container.addView(piece, new FrameLayout.LayoutParams(size, size));
            final float startX = random.nextFloat();
            final float phase = random.nextFloat();
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            // One fall takes 1500 to 2999 ms, so the pieces fall at different speeds.
            animator.setDuration(1500 + random.nextInt(1500));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // phase sets where in its fall each piece starts, wrapping modulo 1: value 0.7
                    // with phase 0.5 gives 0.2, a fifth of the way down and turned 144 degrees.
                    float f = ((Float) animation.getAnimatedValue() + phase) % 1f;
                    piece.setX(startX * container.getWidth());
                    piece.setY(f * container.getHeight());
                    piece.setRotation(f * 720f);
                }
            });
            pieces.add(piece);
            animators.add(animator);
            animator.start();
        }
        // Long.MAX_VALUE posts no timer, so the burst lasts until dismiss or reset.
        if (duration != Long.MAX_VALUE) {
            container.postDelayed(dismissTask, duration);
        }
        return this;
    }

    public BannerHelper showFor(long duration) {
        return show(duration);
    }

    /** Stops the pieces and takes them off the layout. */
    public void dismiss() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        if (container != null) {
            container.removeCallbacks(dismissTask);
            for (View piece : pieces) {
                container.removeView(piece);
            }
        }
        pieces.clear();
    }

    /** Clears the banner for a new round; it can be shown again. */
    public void reset() {
        dismiss();
    }
}
