/*
 * Receives a loaded native ad for NativeAdLoader and discards it if the owning activity is gone.
 * Otherwise it destroys any ad held before, stores the new one and delivers it to the stored
 * callback through deliverAd.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.nativead.NativeAd;

class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    final NativeAdLoader loader;

    NativeAdLoadedListener(NativeAdLoader loader2) {
        loader = loader2;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        Log.d(loader.logTag, "onNativeAdLoaded: ");
        loader.isLoading = false;
        if (loader.activity.isDestroyed() || loader.activity.isFinishing()) {
            nativeAd.destroy();
            return;
        }
        // Builds an AdLoader from the loader's shared builder and asks whether it is loading; if
        // it is, the new ad is neither stored nor delivered.
        if (loader.adLoaderBuilder.build().isLoading()) {
            return;
        }
        if (loader.nativeAd != null) {
            loader.nativeAd.destroy();
        }
        loader.nativeAd = nativeAd;
        loader.deliverAd(loader.callback);
        Log.d("TESTER_ADS__", "onNativeAdLoaded 1 : google native");
    }
}
