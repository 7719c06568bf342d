// Stand-in for Unity LevelPlay (IronSource mediation, not served by the Maven registry): an
// interstitial that loads at once and, when shown, is displayed and closed at once. Events reach
// the listener set at the time they run, on the main thread's next turn (the code sets the
// listener after loadAd). Nothing is fetched.
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private LevelPlayInterstitialAdListener listener;
    private boolean ready;

    public LevelPlayInterstitialAd(String adUnitId) {
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(new LevelPlayAdInfo());
            }
        });
    }

    public void showAd(Activity activity) {
        ready = false;
        main.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(new LevelPlayAdInfo());
                listener.onAdClosed(new LevelPlayAdInfo());
            }
        });
    }
}
