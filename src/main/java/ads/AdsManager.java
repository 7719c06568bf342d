package ads;

import android.app.Activity;
import android.content.Context;

/**
 * The ad facade every screen shows its ads through.
 */
public class AdsManager {
    public AdsManager(Activity activity, Context context, Object listener) {
    }

    /** Shows a rewarded ad; the callback hears of the reward. */
    public void show(AdCallback callback) {
    }

    public void show() {
    }

    public void showInterstitial(AdCallback callback) {
    }

    public void releaseNativeAd() {
    }
}
