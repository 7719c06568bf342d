package ads;

import android.app.Activity;
import android.content.Context;

import com.welneto.mindi.GamePreferences;

import app.game.GameUtils;

/**
 * The ad facade every screen shows its ads through. GameUtils.getAdsManager creates it once, with
 * the first caller's activity, and GamePreferences.adsManager keeps it. Each kind of ad is tried
 * from AdMob first and from IronSource when AdMob has none: interstitials (InterstitialAdManager,
 * then IronSourceInterstitial), rewarded ads (RewardAdManager, then RewardedInterstitialAdManager,
 * then IronSourceRewarded), and native ads (NativeAdLoader). The next ad of a kind is loaded as
 * soon as one is shown. The remove-ads flag is read where the managers read it; besides, no
 * interstitial is shown under it.
 */
public class AdsManager {
    private final InterstitialAdManager googleInterstitial;
    private final IronSourceInterstitial ironSourceInterstitial;
    private final RewardAdManager rewardAdManager;
    private final RewardedInterstitialAdManager rewardedInterstitialAdManager;
    private final IronSourceRewarded ironSourceRewarded;
    private final NativeAdLoader nativeAdLoader;

    /**
     * The manager holding a loaded interstitial (googleInterstitial or ironSourceInterstitial), or
     * null while none is loaded.
     */
    public Object interstitialAd;

    public AdsManager(Activity activity, Context context, Object listener) {
        // The AdMob managers read the network state through GameUtils.peekInstance().
        GameUtils.getInstance(context);
        googleInterstitial = new InterstitialAdManager(activity);
        ironSourceInterstitial = new IronSourceInterstitial(activity);
        rewardAdManager = new RewardAdManager(activity);
        rewardedInterstitialAdManager = new RewardedInterstitialAdManager(activity, context);
        ironSourceRewarded = new IronSourceRewarded(activity);
        nativeAdLoader = new NativeAdLoader(activity, context);
        loadInterstitial();
        loadRewarded();
        nativeAdLoader.loadAd2();
    }

    private void loadInterstitial() {
        googleInterstitial.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                interstitialAd = googleInterstitial;
            }

            @Override
            public void onAdFailedToLoad() {
                ironSourceInterstitial.load(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        interstitialAd = ironSourceInterstitial;
                    }
                });
            }
        });
    }

    private void loadRewarded() {
        rewardAdManager.loadAd(new AdLoadCallback() {
            @Override
            public void onAdFailedToLoad() {
                rewardedInterstitialAdManager.loadAd(new AdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad() {
                        ironSourceRewarded.load(null);
                    }
                });
            }
        });
    }

    /**
     * Shows a rewarded ad. The callback hears onAdRewarded and onResult(true) when the reward was
     * earned, and onResult(false) when it was not or no rewarded ad was loaded.
     */
    public void show(AdCallback callback) {
        AdCallback reloading = new ReloadingCallback(callback, false);
        if (rewardAdManager.isAdLoaded()) {
            rewardAdManager.showAd(reloading);
        } else if (rewardedInterstitialAdManager.isAdLoaded()) {
            rewardedInterstitialAdManager.showAd(reloading);
        } else if (ironSourceRewarded.isReady()) {
            ironSourceRewarded.show(reloading);
        } else {
            reloading.onAdNotRewarded();
        }
    }

    /** Shows an interstitial, when one is loaded, with no one to tell how it ended. */
    public void show() {
        showInterstitial(null);
    }

    public void showInterstitial() {
        showInterstitial(null);
    }

    /**
     * Shows the loaded interstitial. The callback hears onResult(true) when it closed, and
     * onResult(false) when it failed to show or none was loaded.
     */
    public void showInterstitial(AdCallback callback) {
        Object ad = interstitialAd;
        AdCallback reloading = new ReloadingCallback(callback, true);
        if (ad == null || GamePreferences.isPur()) {
            reloading.onAdClosed(false);
            return;
        }
        // A shown interstitial cannot be shown again.
        interstitialAd = null;
        if (ad == googleInterstitial) {
            googleInterstitial.showAd(reloading);
        } else {
            ironSourceInterstitial.show(reloading);
        }
    }

    /**
     * Hands the loaded native ad to the callback, or null when none is loaded yet; the callback is
     * kept, so the ad a later load brings reaches it too.
     */
    public void loadNativeAd(NativeAdCallback callback) {
        nativeAdLoader.deliverAd(callback);
    }

    /** Starts loading a native ad when none is held or loading. */
    public void reloadNativeAd() {
        nativeAdLoader.loadAd2();
    }

    /** Destroys the held native ad and starts loading the next one. */
    public void releaseNativeAd() {
        nativeAdLoader.release();
    }

    /**
     * Passes each report of a shown ad on to the caller's callback, after starting the load of the
     * next ad of its kind.
     */
    private class ReloadingCallback extends AdCallback {
        private final AdCallback callback;
        private final boolean interstitial;

        ReloadingCallback(AdCallback callback, boolean interstitial) {
            this.callback = callback;
            this.interstitial = interstitial;
        }

        private void reload() {
            if (interstitial) {
                loadInterstitial();
            } else {
                loadRewarded();
            }
        }

        @Override
        public void onAdClosed(boolean shown) {
            reload();
            if (callback != null) callback.onAdClosed(shown);
        }

        @Override
        public void onClosed(boolean shown) {
            reload();
            if (callback != null) callback.onClosed(shown);
        }

        @Override
        public void onRewardEarned() {
            reload();
            if (callback != null) callback.onRewardEarned();
        }

        @Override
        public void onRewarded() {
            reload();
            if (callback != null) callback.onRewarded();
        }

        @Override
        public void onAdNotRewarded() {
            reload();
            if (callback != null) callback.onAdNotRewarded();
        }

        @Override
        public void onFailed() {
            reload();
            if (callback != null) callback.onFailed();
        }
    }
}
