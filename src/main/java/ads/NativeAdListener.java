/*
 * Load-failure listener for NativeAdLoader. It logs the error's domain, code and message and
 * clears the loader's isLoading flag so that a later loadAd2 call can request again.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeAdListener extends AdListener {
    final NativeAdLoader loader;

    NativeAdListener(NativeAdLoader loader2) {
        loader = loader2;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String error = String.format("domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(),
                        loadAdError.getCode(),
                        loadAdError.getMessage());
        Log.d(this.loader.logTag, "onAdFailedToLoad: " + error);
        Log.d("TESTER_ADS__", "onAdFailedToLoad 1 : google native --> " + error);
        loader.isLoading = false;
    }
}
