package loader;

import android.content.Context;

import ads.AdShowListener;

import java.util.List;

/**
 * The loading side the SCAR adapter (com.unity3d.scar.adapter.common.k_2) hands its calls to.
 */
public interface UnityAdsLoader {
    void loadAd(Context context, String placementId, AdShowListener showListener, AdLoadListener callback);

    void loadAds(Context context, List placementIds, AdLoadListener callback);

    void setConsent(Context context, boolean consentGiven, AdLoadListener callback);
}
