/*
 * Wraps one LevelPlay interstitial ad unit, whose id comes from a string resource, behind load,
 * isReady and show. load runs a series of gate checks and then fetches, reporting through an
 * AdLoadCallback. show installs a different listener and reports the outcome through an
 * AdCallback. Both methods call setListener on the same ad object, so whichever ran last receives
 * the SDK's events. The static GameUtils.isReady flag is also read and written by the rewarded
 * wrapper: show sets it, and load refuses to fetch while it is set.
 */
package ads;

import interstitialbridge.AdEventsBridge;

import android.app.Activity;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;
import app.game.GameUtils;
import app.res2.StringIds;
import com.welneto.mindi.GamePreferences;

public class IronSourceInterstitial
{

    private final Activity activity;
    /**
     * Created in the constructor and recreated in load if it is ever null; load, isReady and show
     * all work on this one instance.
     */
    private LevelPlayInterstitialAd interstitialAd;
    /**
     * True from the start of a fetch until the load listener receives onAdLoaded or
     * onAdLoadFailed.
     */
    private boolean isLoading;
    private String logTag = "__ShowLoadIronSourceInterstitialAd__";

    public IronSourceInterstitial(Activity activity)
    {
        this.activity = activity;
        interstitialAd = new LevelPlayInterstitialAd(activity.getResources().getString(StringIds.interstitialAdUnitId));
    }

    /**
     * Reports only whether the SDK holds a fetched ad right now; it ignores isLoading and the load
     * gates.
     */
    public boolean isReady()
    {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    /**
     * Resolves the callback at most once per call, through the first case that applies: a fetch
     * already running (no callback at all), gates closed, an ad already cached, or a fresh fetch
     * whose result arrives later through the listener.
     */
    public void load(AdLoadCallback callback)
    {
        if (interstitialAd == null)
        {
            interstitialAd = new LevelPlayInterstitialAd(activity.getResources().getString(StringIds.interstitialAdUnitId));
        }

        // A second call while a fetch is running returns without touching its callback, so only
        // the first caller hears the result.
        if (isLoading)
        {
            return;
        }

        // Fails at once when there is no network, when GamePreferences.isPur() is true, or while
        // GameUtils.isReady is set. For example, calling load after show and before the ad closes
        // ends here.
        if (!GamePreferences.isNetworkConnected(activity) || GamePreferences.isPur() || GameUtils.isReady)
        {
            if (callback != null)
            {
                Log.d("MARTA_INTERSTITIAL__", "onAdLoadFailed 1 : ironsource interstitial");
                callback.onLoadFailed();
            }

            return;
        }

        // A cached ad counts as success without sending a new request.
        if (interstitialAd != null && interstitialAd.isAdReady())
        {
            if (callback != null)
            {
                Log.d("MARTA_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                callback.onLoaded();
            }
            return;
        }

        // Set before loadAd so that any load call made before a result arrives returns early at
        // the check above.
        isLoading = true;
        if (interstitialAd != null)
        {
            // This listener serves only load results; a later show call replaces it, after which
            // this callback receives no further events.
            interstitialAd.setListener(new LevelPlayInterstitialAdListener()
            {
                // Events not handled here fall back to the listener's default behaviour
                @Override
                public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
                {
                    AdEventsBridge.onAdInfoChanged(this, levelPlayAdInfo);
                }

                @Override
                public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
                {
                    Log.d(logTag, "onAdLoaded: (I)");
                    Log.d("MARTA_INTERSTITIAL__", "onAdLoaded: ironsource interstitial");
                    // Cleared before the callback runs, so the callback may start another load.
                    isLoading = false;
                    if (callback != null)
                    {
                        callback.onLoaded();
                    }
                }

                @Override
                public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
                {
                    Log.d(logTag, "onAdLoadFailed: (I)" + levelPlayAdError.getErrorMessage());
                    Log.d("MARTA_INTERSTITIAL__", "onAdLoadFailed: ironsource interstitial");
                    isLoading = false;
                    if (callback != null)
                    {
                        callback.onLoadFailed();
                    }
                }

                @Override
                public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
                {
                    Log.d(logTag, "onAdDisplayed: (I)");
                }

                @Override
                public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
                {
                    AdEventsBridge.onAdDisplayFailed(this, levelPlayAdError, levelPlayAdInfo);
                }

                @Override
                public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
                {
                    AdEventsBridge.onAdClicked(this, levelPlayAdInfo);
                }

                @Override
                public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
                    AdEventsBridge.onAdClosed(this, levelPlayAdInfo);
                }

            });
            interstitialAd.loadAd();
        }
    }

    /**
     * Does not check isReady itself. It sets GameUtils.isReady before showing, so load stays
     * blocked until the ad closes or fails to display.
     */
    public void show(AdCallback listener)
    {
        Log.d(logTag, "showInterstitialAd: ");
        GameUtils.isReady = true;
        interstitialAd.setListener(new LevelPlayInterstitialAdListener()
        {
            @Override
            public void onAdInfoChanged(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdInfoChanged: (I)");
            }

            @Override
            public void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdLoaded: (I)");
            }

            @Override
            public void onAdLoadFailed(LevelPlayAdError levelPlayAdError)
            {
                Log.d(logTag, "1 onAdLoadFailed: (I)");
                // A load failure reported to this listener also clears the flag, which lets load
                // run again.
                GameUtils.isReady = false;
            }

            @Override
            public void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdDisplayed: (I)");
                // Set again on display, so the flag holds for as long as the ad is on screen.
                GameUtils.isReady = true;
            }

            @Override
            public void onAdDisplayFailed(LevelPlayAdError levelPlayAdError, LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdDisplayFailed: (I)");
                GameUtils.isReady = false;
                if (listener != null)
                {
                    // false tells the caller that the ad never appeared; onAdClosed passes true
                    // instead.
                    listener.onClosed(false);
                }
            }

            @Override
            public void onAdClicked(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdClicked: (I)");
            }

            @Override
            public void onAdClosed(LevelPlayAdInfo levelPlayAdInfo)
            {
                Log.d(logTag, "1 onAdClosed: (I)");
                GameUtils.isReady = false;
                if (listener != null)
                {
                    listener.onClosed(true);
                }
            }

        });
        // From here on, events go to the listener just installed, not to the one from load.
        interstitialAd.showAd(activity);

    }

}
