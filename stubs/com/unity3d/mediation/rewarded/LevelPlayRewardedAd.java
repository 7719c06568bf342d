// Stand-in for Unity LevelPlay (IronSource mediation, not served by the Maven registry): a
// rewarded ad that loads at once and, when shown, is displayed, reports its reward and closes at
// once. Events reach the listener set at the time they run, on the main thread's next turn.
// Nothing is fetched.
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayRewardedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private LevelPlayRewardedAdListener listener;
    private boolean ready;

    public LevelPlayRewardedAd(String adUnitId) {
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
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
                listener.onAdRewarded(new LevelPlayReward(), new LevelPlayAdInfo());
                listener.onAdClosed(new LevelPlayAdInfo());
            }
        });
    }
}
