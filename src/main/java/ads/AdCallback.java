package ads;

/**
 * Told how a full-screen ad ended. The screens override onResult, onFinished or onAdRewarded; the
 * ad managers report through the other methods.
 */
public abstract class AdCallback {

    /** The ad was shown (true) or could not be (false). */
    public void onResult(boolean shown) {
    }

    public void onFinished(boolean shown) {
    }

    /** The user earned the rewarded ad's reward. */
    public void onAdRewarded() {
    }

    public void onAdClosed(boolean shown) {
    }

    public void onClosed(boolean shown) {
    }

    public void onRewardEarned() {
    }

    public void onRewarded() {
    }

    public void onAdNotRewarded() {
    }

    public void onFailed() {
    }
}
