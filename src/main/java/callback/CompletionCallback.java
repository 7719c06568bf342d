package callback;

/**
 * Told when an animation or a step of the game has finished.
 */
public interface CompletionCallback {
    void onComplete();
}
