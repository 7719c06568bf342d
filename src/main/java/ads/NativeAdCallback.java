/*
 * Receives a loaded Google Mobile Ads native ad through one callback.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdCallback {
    void onNativeAdLoaded(NativeAd nativeAd);
}
