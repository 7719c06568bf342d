package util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A main-thread Handler whose delayed tasks can be paused with their screen: pause() stops the
 * clock of every task still waiting, resume() posts each again with the time it had left.
 */
public class DelayedHandler extends Handler {
    private final ArrayList<Runnable> tasks = new ArrayList<>();
    private final ArrayList<Long> times = new ArrayList<>();
    // One token a post, so that pause() tells two posts of the same runnable apart.
    private final ArrayList<Object> tokens = new ArrayList<>();
    private boolean paused;

    public DelayedHandler(Activity activity, String tag) {
        super(Looper.getMainLooper());
    }

    /**
     * Runs the task after delay ms of unpaused time. While running, times holds each task's due
     * time; while paused, the time it has left.
     */
    public void runDelayed(Runnable runnable, long delay) {
        delay = Math.max(0, delay);
        long now = SystemClock.uptimeMillis();
        if (paused) {
            tasks.add(runnable);
            times.add(delay);
            tokens.add(new Object());
            return;
        }
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (times.get(i) <= now) {
                tasks.remove(i);
                times.remove(i);
                tokens.remove(i);
            }
        }
        Object token = new Object();
        tasks.add(runnable);
        times.add(now + delay);
        tokens.add(token);
        postAtTime(runnable, token, now + delay);
    }

    public void runTask(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    public void runTaskDelayed(Runnable runnable, long delay) {
        runDelayed(runnable, delay);
    }

    public void runAfter(Runnable runnable, int delay) {
        runDelayed(runnable, delay);
    }

    public void postTask(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    public void postTaskDelayed(Runnable runnable, int delay) {
        runDelayed(runnable, delay);
    }

    public void postDelayedClass(Runnable runnable, long delay) {
        runDelayed(runnable, delay);
    }

    public void queue(Runnable runnable) {
        runDelayed(runnable, 0);
    }

    public void schedule(Runnable runnable, int delay) {
        runDelayed(runnable, delay);
    }

    public void pause() {
        if (paused) {
            return;
        }
        paused = true;
        long now = SystemClock.uptimeMillis();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            // A post is a message with what 0 and its token as obj.
            if (hasMessages(0, tokens.get(i))) {
                removeCallbacks(tasks.get(i), tokens.get(i));
                times.set(i, Math.max(0, times.get(i) - now));
            } else {
                tasks.remove(i);
                times.remove(i);
                tokens.remove(i);
            }
        }
    }

    public void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        ArrayList<Runnable> held = new ArrayList<>(tasks);
        ArrayList<Long> left = new ArrayList<>(times);
        tasks.clear();
        times.clear();
        tokens.clear();
        for (int i = 0; i < held.size(); i++) {
            runDelayed(held.get(i), left.get(i));
        }
    }
}
