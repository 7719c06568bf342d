/*
 * Wraps one LevelPlay rewarded ad unit the same way as the interstitial wrapper. load gates and
 * fetches, isReady checks the cache, and show plays the ad and reports whether a reward was
 * earned. The reward outcome is decided when the ad closes: onAdRewarded only records a flag, and
 * onAdClosed turns it into onRewarded or onFailed on the AdCallback. load and show each install
 * their own listener on the same ad object, so the most recent call receives the events.
 * GameUtils.isReady is static state shared with the interstitial wrapper; it is set from show
 * until close or display failure, and load checks it.
 */
package ads;

import rewardedbridge.RewardEventsBridge;

import android.app.Activity;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.rewarded.LevelPlayReward;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd;
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener;
import app.game.GameUtils;
import app.res2.StringIds;
import com.welneto.mindi.GamePreferences;

public class IronSourceRewarded
{

    private final Activity activity;
    private LevelPlayRewardedAd rewardedAd;
    /**
     * True while a fetch started by load is outstanding; only the load listener's loaded and
     * failed handlers clear it.
     */
    private boolean isLoading;
    private String logTag = "__ShowLoadIronSourceRewardAd__";

    public IronSourceRewarded(Activity activity)
    {
        this.activity = activity;
        rewardedAd = new LevelPlayRewardedAd(activity.getResources().getString(StringIds.rewardedAdUnitId));
    }

    public boolean isReady()
    {
        return rewardedAd != null && rewardedAd.isAdReady();
    }

    /**
     * Follows the same sequence as the interstitial load, except that it has no
     * GamePreferences.isPur() check, so the gate looks only at the network and GameUtils.isReady.
     */
    public void load(AdLoadCallback callback)
    {
        if (rewardedAd == null)
        {
            rewardedAd = new LevelPlayRewardedAd(activity.getResources().getString(StringIds.rewardedAdUnitId));
        }

        // Returns without calling this callback, so a caller arriving during a fetch never hears a
        // result.
        if (isLoading)
        {
            return;
        }

        // Fails immediately with no network, or while a shown ad still holds GameUtils.isReady.
        if (!GamePreferences.isNetworkConnected(activity) || GameUtils.isReady)
        {
            if (callback != null)
            {
                Log.d("MARTA_INTERSTITIAL__", "onAdLoadFailed: ironsource rewardAd");
                callback.onLoadFailed();

            }
            return;
        }

        // An ad already cached is reported as loaded without a new request.
        if (rewardedAd != null && rewardedAd.isAdReady())
        {
            if (callback != null)
            {
                Log.d("MARTA_INTERSTITIAL__", "onAdLoaded: ironsource rewardAd");
                callback.onLoaded();
            }
            return;
        }

        // Set before loadAd so that overlapping load calls return early until a result arrives.
        isLoading = true;
        if (rewardedAd != null)
        {
            rewardedAd.setListener(new LevelPlayRewardedAdListener()
            {
                // Events not handled here fall back to the listener's default behaviour
                @Override
                public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
                {
                    RewardEventsBridge.onAdInfoChanged(this, levelPlayAdInfo);
                }

                @Override
                public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
                {
                    Log.d(logTag, "onAdLoaded: (R)");
                    Log.d("MARTA_INTERSTITIAL__", "onAdAvailable: ironsource reward");
                    // Cleared before the callback so the callback can trigger another load.
                    isLoading = false;
                    if (callback != null)
                    {
                        callback.onLoaded();
                    }
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
                {
                    Log.d(logTag, "onAdLoadFailed: (R)");
                    Log.d("MARTA_INTERSTITIAL__", "onAdUnavailable: ironsource reward");
                    // Cleared on failure too; otherwise every later load would return early at the
                    // isLoading check.
                    isLoading = false;
                    if (callback != null)
                    {
                        callback.onLoadFailed();
                    }
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
                {
                    Log.d(logTag, "onAdDisplayed: (R)");
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
                {
                    RewardEventsBridge.onAdDisplayFailed(this, levelPlayAdError, levelPlayAdInfo);
                }

                @Override
                public void onAdRewarded(LevelPlayReward levelPlayReward, LevelPlayAdInfo levelPlayAdInfo)
                {
                    // A reward seen by this load-time listener is only logged; rewards are counted
                    // only by the listener that show installs.
                    Log.d(logTag, "onAdRewarded: (R)");
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
                {
                    RewardEventsBridge.onAdClicked(this, levelPlayAdInfo);
                }

                @Override
                public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                    RewardEventsBridge.onAdClosed(this, levelPlayAdInfo);
                }

            });
            rewardedAd.loadAd();
        }
    }

    /**
     * Does not check isReady itself. Each call starts with a fresh reward flag and sets
     * GameUtils.isReady to block load.
     */
    public void show(AdCallback listener)
    {
        Log.d(logTag, "ShowRewardAd: ");
        // A one-element array, because the anonymous listener can capture only effectively final
        // locals yet must change this value.
        final boolean[] rewarded = {false};
        GameUtils.isReady = true;
        rewardedAd.setListener(new LevelPlayRewardedAdListener()
        {
            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdInfoChanged: (R)");
            }

            @Override
            public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdLoaded: (R)");
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
            {
                Log.d(logTag, "1 onAdLoadFailed: (R)");
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdDisplayed: (R)");
                // Set again on display, so the flag stays set for the whole time the ad is on
                // screen.
                GameUtils.isReady = true;
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdDisplayFailed: (R)");
                // A display failure clears the flag and reports onFailed, whatever the reward flag
                // holds.
                GameUtils.isReady = false;
                if (listener != null)
                {
                    listener.onFailed();
                }
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdClicked: (R)");
            }

            @Override
            public void onAdRewarded(LevelPlayReward levelPlayReward, LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdRewarded: (R)");
                // Only records the reward; the caller learns of it when the ad closes.
                rewarded[0] = true;
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdClosed: (R)");
                GameUtils.isReady = false;
                if (listener != null)
                {
                    // For example, if the user watches to the end, onAdRewarded fires and then
                    // onAdClosed, so onRewarded is called. If the user closes early, the flag
                    // stays false and onFailed is called. A reward event arriving after close is
                    // not passed on.
                    if (rewarded[0])
                    {
                        listener.onRewarded();
                    }
                    else
                    {
                        listener.onFailed();
                    }
                }
            }
        });
        // Events from this point go to the listener above.
        rewardedAd.showAd(activity);
    }
}
