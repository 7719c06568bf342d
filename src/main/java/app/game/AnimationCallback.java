package app.game;

/**
 * Told when an animation of the table starts, ends or is cancelled; any may be left out.
 */
public abstract class AnimationCallback {
    public void onStart() {
    }

    public void onEnd() {
    }

    public void onCancel() {
    }
}
