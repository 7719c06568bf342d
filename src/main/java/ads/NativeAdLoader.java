/*
 * Holds at most one native ad for an activity and hands it to a NativeAdCallback. loadAd2 starts a
 * request when no ad is held and none is in flight; the two listener classes write back isLoading
 * and nativeAd through package-private fields. deliverAd stores the callback and answers it at
 * once with the held ad or null, and a later successful load delivers again to that stored
 * callback. release destroys the held ad and starts a new load.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.welneto.mindi.GamePreferences;

import app.res2.StringIds;

public class NativeAdLoader {
    NativeAd nativeAd = null;
    NativeAdCallback callback;
    Activity activity;

    String logTag = "__ShowLoadGoogleNativeAd__";

    public NativeAdLoader(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * The callback is forgotten only when an ad was held, and loadAd2 runs either way; it does
     * nothing while a request is pending.
     */
    public void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
            callback = null;
        }
        loadAd2();
    }

    boolean isLoading = false;
    private Context context;

    public void loadAd2() {
        if (GamePreferences.isPur() || isLoading) {
            Log.d("_NativeAdView", "return : " + isLoading);
            return;
        }
        if (nativeAd == null) {
            // Cleared by NativeAdLoadedListener or NativeAdListener when the request ends, or below when no request is sent.
            isLoading = true;
            // The builder is created on a background thread, while configuring it and sending the
            // request are posted back to the UI thread. If the activity is already finishing, no
            // request is sent.
            new Thread(() -> {
                adLoaderBuilder = new AdLoader.Builder(NativeAdLoader.this.context, NativeAdLoader.this.activity.getString(StringIds.nativeAdUnitId));
                if (NativeAdLoader.this.activity != null && !NativeAdLoader.this.activity.isFinishing()) {
                    NativeAdLoader.this.activity.runOnUiThread(() -> {
                        NativeAdLoader.this.adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(NativeAdLoader.this));
                        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                        NativeAdLoader.this.adLoaderBuilder.withNativeAdOptions(adOptions);
                        adLoader = NativeAdLoader.this.adLoaderBuilder.withAdListener(new NativeAdListener(NativeAdLoader.this)).build();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    });
                } else {
                    isLoading = false;
                }
            }).start();
            return;
        }
        Log.d("_NativeAdView", "return : " + isLoading);
    }

    /**
     * Assigned on the UI thread when a request is sent; NativeAdLoadedListener also reads
     * adLoaderBuilder.
     */
    AdLoader adLoader;
    AdLoader.Builder adLoaderBuilder;

    public void deliverAd(NativeAdCallback callback2) {
        callback = callback2;
        // A missing ad is reported to the callback as null. With a null callback the stored one is
        // cleared and nothing is called.
        if (nativeAd == null || callback2 == null) {
            if (callback2 != null) {
                callback2.onNativeAdLoaded(null);
            }
            return;
        }
        callback2.onNativeAdLoaded(nativeAd);
    }

}
