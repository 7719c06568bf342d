// Stand-in for the LevelPlay library's internal bridge to LevelPlayInterstitialAdListener's default
// methods (not served by the Maven registry): the default for each event is to do nothing.
package interstitialbridge;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public final class AdEventsBridge {
    public static void onAdInfoChanged(LevelPlayInterstitialAdListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void onAdDisplayFailed(LevelPlayInterstitialAdListener listener, LevelPlayAdError error, LevelPlayAdInfo adInfo) {
    }

    public static void onAdClicked(LevelPlayInterstitialAdListener listener, LevelPlayAdInfo adInfo) {
    }

    public static void onAdClosed(LevelPlayInterstitialAdListener listener, LevelPlayAdInfo adInfo) {
    }
}
