/*
 * Loads and shows a single interstitial ad for one activity and reports back through
 * AdLoadCallback and AdCallback. loadAd reuses the cached ad or starts a request; it fails at once
 * when offline or when GamePreferences.isPur() is true. showAd expects a loaded ad and sets the
 * shared GameUtils.isReady flag while the ad is on screen. When the ad closes or fails to show it
 * is dropped, so the next loadAd requests a fresh one.
 */
package ads;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welneto.mindi.GamePreferences;

import app.game.GameUtils;
import app.res2.StringIds;

public class InterstitialAdManager {
    /**
     * Activity used for the network check, the unit id lookup, the load and the show.
     */
    private Activity activity;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cached ad: null before a load succeeds and after the ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    private boolean isLoading;
    private String logTag = "__ShowLoadGoogleInterstitialAd__";

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }

    public void loadAd(AdLoadCallback callback) {
        // While a request is in flight, a later caller is simply dropped and its callback is never
        // called; only the first caller hears the result.
        if (isLoading) return;
        // When offline or when isPur is true, failure is reported at once and no request is sent.
        if (!GameUtils.peekInstance().isNetworkAvailable(activity) || GamePreferences.isPur()) {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                callback.onAdFailedToLoad();
            }
            return;
        }
        // An already cached ad is reported as loaded straight away instead of loading a second
        // one.
        if (interstitialAd == null) {
            // Both load callbacks clear this flag again.
            isLoading = true;
            InterstitialAd.load(activity,
                    activity.getResources().getString(StringIds.interstitialAdUnitId),
                    new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            Log.d(logTag, "onAdLoaded: (G I)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google interstitial");
                            interstitialAd = ad;
                            isLoading = false;
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(logTag, "onAdFailedToLoad: (G I)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google interstitial");
                            interstitialAd = null;
                            isLoading = false;
                            if (callback != null) {
                                callback.onAdFailedToLoad();
                            }
                        }
                    });
        } else {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google interstitial");
                callback.onAdLoaded();
            }
        }
    }

    public void showAd(AdCallback callback) {
        Log.d(logTag, "showInterstitialAd: ");
        // Set before show so that the app-open manager neither fetches nor shows while this ad is
        // up.
        GameUtils.isReady = true;
        if (Build.VERSION.SDK_INT >= 35) {
            interstitialAd.setImmersiveMode(true);
        }
        // Precondition: isAdLoaded() must be true, since interstitialAd is dereferenced directly.
        interstitialAd.show(activity);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(logTag, "1 onAdDismissedFullScreenContent: (G I)");
                // Dropping the shown ad makes isAdLoaded false until the next successful load.
                interstitialAd = null;
                GameUtils.isReady = false;
                if (callback != null) {
                    // true tells the caller the ad appeared and was closed; the failure branch
                    // below passes false.
                    callback.onAdClosed(true);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "1 onAdFailedToShowFullScreenContent: (G I)");
                interstitialAd = null;
                GameUtils.isReady = false;
                if (callback != null) {
                    callback.onAdClosed(false);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d(logTag, "1 onAdShowedFullScreenContent: (G I)");
                GameUtils.isReady = true;
            }
        });
    }
}
