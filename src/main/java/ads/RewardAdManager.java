/*
 * Loads and shows one rewarded ad for an activity and reports whether the user earned the reward.
 * loadAd reuses a cached ad or requests one, and fails at once when offline. showAd sets the
 * shared GameUtils.isReady flag while the ad is up and records any reward in a one-element holder.
 * On dismissal it calls onRewardEarned or onAdNotRewarded, depending on whether a reward arrived.
 * The cached ad is dropped as soon as it is shown or fails to show, so the next loadAd fetches a
 * new one.
 */
package ads;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.GameUtils;
import app.res2.StringIds;

public class RewardAdManager {
    private Activity activity;

    public RewardAdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cached ad: null before a load succeeds and from the moment it is shown.
     */
    private RewardedAd rewardedAd;
    private boolean isLoading;
    private String logTag = "__ShowLoadGoogleRewardAd__";

    public boolean isAdLoaded() {
        return rewardedAd != null;
    }

    public void loadAd(AdLoadCallback callback) {
        // Callers arriving during a request return without any callback.
        if (isLoading) return;
        if (!GameUtils.peekInstance().isNetworkAvailable(activity)) {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                callback.onAdFailedToLoad();
            }
            return;
        }
        // A cached ad is reported as loaded immediately and no request is sent.
        if (rewardedAd == null) {
            isLoading = true;
            RewardedAd.load(activity,
                    activity.getResources().getString(StringIds.rewardedAdUnitId),
                    new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            Log.d(logTag, "onAdLoaded: (G R)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google reward");
                            rewardedAd = ad;
                            isLoading = false;
                            if (callback != null) {
                                callback.onAdLoaded();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(logTag, "onAdFailedToLoad: (G R)");
                            Log.d("TESTER_INTERSTITIAL__", "onAdFailedToLoad: google reward");
                            rewardedAd = null;
                            isLoading = false;
                            if (callback != null) {
                                callback.onAdFailedToLoad();
                            }
                        }
                    });
        } else {
            if (callback != null) {
                Log.d("TESTER_INTERSTITIAL__", "onAdLoaded: google reward");
                callback.onAdLoaded();
            }
        }
    }

    public void showAd(AdCallback callback) {
        Log.d(logTag, "showRewardAd: ");
        GameUtils.isReady = true;
        // The one-element array lets the anonymous listeners write the reward. It stays null
        // unless onUserEarnedReward fires before dismissal.
        final RewardItem[] rewardHolder = {null};
        if (Build.VERSION.SDK_INT >= 35) {
            rewardedAd.setImmersiveMode(true);
        }
        // Precondition: isAdLoaded() must be true, since rewardedAd is dereferenced directly.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Log.d(logTag, "onUserEarnedReward: (G R)");
                rewardHolder[0] = rewardItem;
            }
        });
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(logTag, "onAdFailedToShowFullScreenContent: (G R)");
                rewardedAd = null;
                rewardHolder[0] = null;
                GameUtils.isReady = false;
                if (callback != null) {
                    // A failed show counts as not rewarded.
                    callback.onAdNotRewarded();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(logTag, "onAdDismissedFullScreenContent: (G R)");
                if (callback != null) {
                    // For example, if the user watches to the end, onUserEarnedReward stores the
                    // item and onRewardEarned is called; if the user closes early, the holder
                    // stays null and onAdNotRewarded is called.
                    if (rewardHolder[0] == null) {
                        callback.onAdNotRewarded();
                    } else {
                        callback.onRewardEarned();
                    }
                }
                GameUtils.isReady = false;
                // Reset so that no earlier reward carries into another callback.
                rewardHolder[0] = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(logTag, "onAdShowedFullScreenContent: (G R)");
                // The ad is consumed once shown, so isAdLoaded turns false while it is still on
                // screen.
                rewardedAd = null;
                rewardHolder[0] = null;
                GameUtils.isReady = true;
            }
        });
    }
}
