/*
 * A GradientDrawable stroke is set as the layout's foreground. One Runnable then reschedules
 * itself on the given DelayedHandler every BLINK_MS, switching the stroke's alpha and counting
 * down ticks. When the handler is paused, the blinking and the countdown are paused with it. The
 * running flag is shared with stop(), which ends the chain even if a run is already queued.
 */
package sound;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import style.GlowStyle;
import util.DelayedHandler;

/**
 * A blinking glow drawn around a layout of the table (the seat whose turn it is, the hide-card
 * frame). start() runs it for a number of seconds, then tells its callback; stop() ends it early.
 */
public class GameSoundManager {
    private static final int BLINK_MS = 500;

    private final Activity activity;
    private final FrameLayout layout;
    private final GradientDrawable glow = new GradientDrawable();
    private DelayedHandler handler;
    private Runnable blinkTask;
    private boolean running;

    public interface GlowCallback {
        void onGlow(GameSoundManager glowController);
    }

    public GameSoundManager(Activity activity, FrameLayout layout, GlowStyle style) {
        this.activity = activity;
        this.layout = layout;
        glow.setShape(GradientDrawable.RECTANGLE);
        glow.setCornerRadius(style.cornerRadius);
        glow.setStroke(style.strokeWidth, style.color);
        // A transparent fill means only the stroke shows over the layout's content.
        glow.setColor(0);
    }

    public void start(DelayedHandler handler, int seconds, final GlowCallback callback) {
        this.handler = handler;
        running = true;
        layout.setForeground(glow);
        // Ticks count the blinks left. For 10 seconds that is 10000 / 500 = 20 blinks, so the
        // callback fires on the 21st run, about 10.5 s after start.
        final int[] ticks = {seconds * 1000 / BLINK_MS};
        blinkTask = new Runnable() {
            @Override
            public void run() {
                // A run left in the queue after stop(), or made while the activity finishes, ends
                // the chain without calling the callback.
                if (!running || activity.isFinishing()) {
                    return;
                }
                if (ticks[0]-- <= 0) {
                    // Reaching the callback does not remove the glow; it stays until stop() is
                    // called, as PlayerSeat's callback does.
                    callback.onGlow(GameSoundManager.this);
                    return;
                }
                // The drawable starts fully opaque (255), so the first blink dims it to 90 and the
                // next one restores it.
                glow.setAlpha(glow.getAlpha() == 255 ? 90 : 255);
                layout.invalidate();
                GameSoundManager.this.handler.runDelayed(this, BLINK_MS);
            }
        };
        handler.runDelayed(blinkTask, BLINK_MS);
    }

    public void stop() {
        running = false;
        // When stop() is called before start(), nothing is queued, so only the foreground is
        // cleared.
        if (handler != null && blinkTask != null) {
            handler.removeCallbacks(blinkTask);
        }
        layout.setForeground(null);
    }
}
