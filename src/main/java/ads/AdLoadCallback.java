package ads;

/**
 * Told how an ad manager's load ended. The AdMob managers report through onAdLoaded and
 * onAdFailedToLoad, the IronSource ones through onLoaded and onLoadFailed, which lead on to the
 * first two.
 */
public abstract class AdLoadCallback {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    public void onLoaded() {
        onAdLoaded();
    }

    public void onLoadFailed() {
        onAdFailedToLoad();
    }
}
