/*
 * Keeps at most one app-open ad cached and shows it each time the whole app comes back to the
 * foreground. The constructor registers for per-activity callbacks and process lifecycle events,
 * then starts the first load. The start and resume callbacks track the activity the ad is shown
 * over, and the process ON_START event calls showAdIfAvailable. The shared GameUtils.isReady flag
 * blocks both loading and showing while it is true, and this class sets it while its own ad is on
 * screen. When the ad is dismissed it is dropped and a new load starts.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welneto.mindi.Dashboard;
import com.welneto.mindi.GamePreferences;
import com.welneto.mindi.PlayingActivityMultiPlayer;
import com.welneto.mindi.PlayingOffline;
import com.welneto.mindi.SplashActivity;

import java.util.Date;

import app.game.GameUtils;
import app.res2.StringIds;
import app.res.ViewIds2;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private final String logTag = "AppOpenManager__";
    private final GamePreferences preferences;
    /**
     * Cached ad: null until a load succeeds, and reset after dismissal or when a Dashboard is
     * destroyed.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Activity the ad is shown over. It is set on start and resume and cleared on any destroy, so
     * it can be null when showAdIfAvailable runs.
     */
    Activity currentActivity = null;
    /**
     * True from the load call until either load callback runs, so a second request cannot start
     * meanwhile.
     */
    private boolean isLoading = false;
    /**
     * Set while the ad is on screen and cleared on dismissal; showAdIfAvailable refuses to show
     * while it is set.
     */
    private boolean isShowing = false;
    /**
     * Wall-clock milliseconds of the last successful load, read by isFreshWithin.
     */
    private long loadTime = 0;

    public AppOpenManager(GamePreferences preferences) {
        this.preferences = preferences;
        // preferences serves as the Application here: it receives the activity callbacks and is
        // later passed to the load call as its context.
        preferences.registerActivityLifecycleCallbacks(this);
        // Process-wide observer, so onStart runs when the app as a whole enters the foreground,
        // not on each activity start.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAd = null;
        fetchAd();
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean isFreshWithin(long hours) {
        // Age test in milliseconds. With hours = 4 the limit is 4 * 3600000 = 14400000 ms, so an
        // ad loaded 3 hours ago passes and one loaded 5 hours ago fails; the long literal keeps
        // the product in long arithmetic.
        return (new Date()).getTime() - loadTime < hours * 3600000L;
    }

    public void fetchAd() {
        // No request is made while another full-screen ad has set GameUtils.isReady, while a load
        // is in flight, or when a fresh ad is already cached. None is made with no network, or
        // when GamePreferences.isPur() returns true.
        if (GameUtils.isReady || isLoading || isAdAvailable()
                || !GamePreferences.isNetworkConnected(preferences.getApplicationContext())
                || GamePreferences.isPur()) {
            return;
        }
        // Set before the asynchronous call, so repeat calls return early until a load callback
        // clears it.
        isLoading = true;
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                preferences,
                preferences.getResources().getString(StringIds.appOpenAdUnitId),
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        Log.d(logTag, "fetchAd:    --->    onAdLoaded ");
                        // Replaces any stale cached ad and restarts its four-hour freshness
                        // window.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        isLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d(logTag, "fetchAd:    --->    onAdFailedToLoad  :  " + loadAdError);
                        // Only the flag is cleared, so the next fetchAd call can retry, for
                        // example one made by a blocked show attempt.
                        isLoading = false;
                    }
                });
    }

    public boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable even though appOpenAd still holds it,
        // which lets fetchAd load a replacement.
        return appOpenAd != null && isFreshWithin(4L);
    }

    public void showAdIfAvailable() {
        // Returns without fetching when isPur is true, unlike the blocked-show branch below.
        if (GamePreferences.isPur()) {
            return;
        }
        // Every blocked show triggers a fetch, so a missing or expired ad is requested on this
        // foreground entry; fetchAd still refuses while isReady is set or a load is running.
        if (GameUtils.isReady || isShowing || !isAdAvailable()) {
            Log.d(logTag, "Can not show ad.");
            fetchAd();
            return;
        }
        Log.d(logTag, "Will show ad.");
        // The callback is attached before show so that the showed and dismissed events reach it.
        appOpenAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(logTag, "showAdIfAvailable:   --->     onAdDismissedFullScreenContent");
                        // An ad object is shown only once, so dropping it makes isAdAvailable
                        // false and lets fetchAd load a new one.
                        appOpenAd = null;
                        isShowing = false;
                        GameUtils.isReady = false;
                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d(logTag, "showAdIfAvailable:   --->     onAdDismissedFullScreenContent  :    " + adError);
                        // Clears only the shared flag: the ad stays cached and isShowing stays
                        // false, so a later foreground entry can try it again.
                        GameUtils.isReady = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(logTag, "showAdIfAvailable:   --->     onAdShowedFullScreenContent");
                        // isShowing and GameUtils.isReady stay true until dismissal, blocking
                        // further shows and fetches.
                        isShowing = true;
                        GameUtils.isReady = true;
                    }
                });
        // Immersive mode is requested only on API level 35 and above.
        if (Build.VERSION.SDK_INT >= 35) {
            appOpenAd.setImmersiveMode(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            appOpenAd.setImmersiveMode(true);
        }
        // The target is whichever activity last reported start or resume.
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(logTag, "onActivityCreated: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(logTag, "onActivityDestroyed: ");
        // Destroying the Dashboard discards the cached ad, so the next show attempt fetches a new
        // one.
        if (activity instanceof Dashboard) {
            appOpenAd = null;
        }
        // Cleared for every destroyed activity, not only the Dashboard.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(logTag, "onActivityPaused: ");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(logTag, "onActivityResumed: ");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(logTag, "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(logTag, "onActivityStarted: ");
        // Start and resume both record the activity, so the show target follows the foreground
        // screen.
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(logTag, "onActivityStopped: ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Skips the ad while the splash screen is current. It also skips while either game screen
        // exists, is not finishing and has its overlay view visible; && binds tighter than ||, so
        // each instance check guards its own findViewById call.
        if (currentActivity instanceof SplashActivity ||
                PlayingOffline.getInstance() != null && !PlayingOffline.getInstance().isFinishing() && PlayingOffline.getInstance().findViewById(ViewIds2.overlayView).getVisibility() == View.VISIBLE ||
                PlayingActivityMultiPlayer.getInstance() != null && !PlayingActivityMultiPlayer.getInstance().isFinishing() && PlayingActivityMultiPlayer.getInstance().findViewById(ViewIds2.overlayView).getVisibility() == View.VISIBLE) {
            return;
        }
        Log.d(logTag, "current activity: " + currentActivity);
        showAdIfAvailable();
        Log.d(logTag, "onStart");
    }
}
