package app.game;

/**
 * Told when an animation of the table starts and when it ends; either may be left out.
 */
public abstract class AnimationCallback {
    public void onStart() {
    }

    public void onEnd() {
    }
}
