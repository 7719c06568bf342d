/*
 * Loads and shows one rewarded interstitial ad for an activity; its methods are protected, so only
 * this package and subclasses can drive it. loadAd reuses a cached ad or loads one with the stored
 * context. It reports failure at once when offline, when GamePreferences.isPur() is true, or when
 * a request is already running. showAd sets GameUtils.isReady while the ad is up and records any
 * reward in a one-element holder. On dismissal it reports onRewardEarned or onAdNotRewarded, and
 * the ad is dropped once shown or after a failed show.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.welneto.mindi.GamePreferences;

import app.game.GameUtils;
import app.res2.StringIds;

public class RewardedInterstitialAdManager {
    private Activity activity;
    /**
     * Context passed to the load call; the activity is still used for the unit id string, the
     * network check and the show.
     */
    private Context context;

    public RewardedInterstitialAdManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    private RewardedInterstitialAd rewardedInterstitialAd;
    private boolean isLoading;
    private String logTag = "__ShowLoadGoogleRewardInterstitialAd__";

    protected boolean isAdLoaded() {
        return rewardedInterstitialAd != null;
    }

    protected void loadAd(AdLoadCallback callback) {
        // A caller arriving while a request is in flight is told the load failed; only the pending
        // request's own callback can report success.
        if (isLoading) {
            if (callback != null) callback.onAdFailedToLoad();
            return;
        }
        // When offline or when isPur is true, failure is reported at once and no request is sent.
        if (!GameUtils.peekInstance().isNetworkAvailable(activity) || GamePreferences.isPur()) {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google reward interstitial");
                callback.onAdFailedToLoad();
            }
            return;
        }
        // A cached ad is reused rather than loading a second one.
        if (rewardedInterstitialAd == null) {
            isLoading = true;
            RewardedInterstitialAd.load(context,
                    activity.getResources().getString(StringIds.rewardedInterstitialAdUnitId),
                    new AdRequest.Builder().build(),
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedInterstitialAd ad) {
                            Log.d(logTag, "onAdLoaded: (G RI)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google reward interstitial");
                            rewardedInterstitialAd = ad;
                            isLoading = false;
                            if (callback != null) callback.onAdLoaded();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.d(logTag, "onAdFailedToLoad: (G RI)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google reward interstitial");
                            rewardedInterstitialAd = null;
                            isLoading = false;
                            if (callback != null) callback.onAdFailedToLoad();
                        }
                    });
        } else {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google reward interstitial");
                callback.onAdLoaded();
            }
        }
    }

    protected void showAd(AdCallback callback) {
        Log.d(logTag, "ShowRewardedInterstitialAd: ");
        GameUtils.isReady = true;
        // The one-element array lets the reward listener write from inside the anonymous class; it
        // stays null unless a reward arrives before dismissal.
        final RewardItem[] rewardHolder = {null};
        if (Build.VERSION.SDK_INT >= 35) {
            rewardedInterstitialAd.setImmersiveMode(true);
        }
        // Precondition: isAdLoaded() must be true, since rewardedInterstitialAd is dereferenced
        // directly.
        rewardedInterstitialAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardHolder[0] = rewardItem;
            }
        });
        rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d(logTag, "onAdDismissedFullScreenContent(RI): ");
                GameUtils.isReady = false;
                if (callback != null) {
                    // The reward decision is made only here: a reward recorded before dismissal
                    // yields onRewardEarned, and otherwise onAdNotRewarded is called.
                    if (rewardHolder[0] != null) {
                        callback.onRewardEarned();
                    } else {
                        callback.onAdNotRewarded();
                    }
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.d(logTag, "onAdFailedToShowFullScreenContent(RI): ");
                // A failed show drops the ad and reports no reward.
                rewardedInterstitialAd = null;
                GameUtils.isReady = false;
                if (callback != null) callback.onAdNotRewarded();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d(logTag, "onAdShowedFullScreenContent(RI): ");
                // Consumed on show, so isAdLoaded is false from here on and the next loadAd
                // requests a new ad.
                rewardedInterstitialAd = null;
                GameUtils.isReady = true;
            }
        });
    }
}
