package ads;

/**
 * Told how a full-screen ad ended. The screens override onResult, onFinished or onAdRewarded; the
 * ad managers report through the other methods, which lead on to the screens' ones: onAdClosed and
 * onClosed to onResult, onRewardEarned and onRewarded to onAdRewarded and onResult(true),
 * onAdNotRewarded and onFailed to onResult(false), and onResult to onFinished.
 */
public abstract class AdCallback {

    /**
     * The ad ran to its end (true: shown and closed, or for a rewarded ad, its reward earned) or
     * did not (false: nothing to show, failed to show, or no reward).
     */
    public void onResult(boolean shown) {
        onFinished(shown);
    }

    public void onFinished(boolean shown) {
    }

    /** The user earned the rewarded ad's reward. */
    public void onAdRewarded() {
    }

    /** An interstitial closed (true) or failed to show (false). */
    public void onAdClosed(boolean shown) {
        onResult(shown);
    }

    /** An IronSource interstitial closed (true) or failed to show (false). */
    public void onClosed(boolean shown) {
        onResult(shown);
    }

    /** A rewarded ad closed after its reward was earned. */
    public void onRewardEarned() {
        onRewarded();
    }

    /** An IronSource rewarded ad closed after its reward was earned. */
    public void onRewarded() {
        onAdRewarded();
        onResult(true);
    }

    /** A rewarded ad closed without a reward, or failed to show. */
    public void onAdNotRewarded() {
        onFailed();
    }

    /** An IronSource rewarded ad closed without a reward, or failed to show. */
    public void onFailed() {
        onResult(false);
    }
}
