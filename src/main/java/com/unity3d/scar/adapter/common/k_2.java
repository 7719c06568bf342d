/*
 * Forwards load and consent calls unchanged to the loader held in field a, and shows ads that are
 * looked up by placement id. Showing reads the ad for the placement from map b. When there is
 * none, it passes an error built by b_2.f to the handler given at construction. Otherwise it keeps
 * the ad in c and calls show on it from a Runnable handed to l_2.a. The map starts empty, and this
 * class never adds to it.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.AdShowListener;
import ads.UnityAd;
import loader.AdLoadListener;
import loader.UnityAdsLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class k_2 implements f_2 {
    protected UnityAdsLoader a;
    protected UnityAd c;
    protected Map b;
    protected d_2 d;

    public k_2(d_2 errorHandler) {
        this.b = new ConcurrentHashMap<>();
        this.d = errorHandler;
    }

    @Override
    public void a(Context context, String placementId, AdShowListener listener, AdLoadListener callback) {
        this.a.loadAd(context, placementId, listener, callback);
    }

    @Override
    public void b(Context context, List placementIds, AdLoadListener callback) {
        this.a.loadAds(context, placementIds, callback);
    }

    @Override
    public void c(Context context, boolean consentGiven, AdLoadListener callback) {
        this.a.setConsent(context, consentGiven, callback);
    }

    @Override
    public void e(final Activity activity, String gameId, String placementId) {
        UnityAd ad = (UnityAd) this.b.get(placementId);
        if (ad == null) {
            this.d.handleError(b_2.f(placementId, gameId, "Could not find ad for placement '" + placementId + "'."));
        } else {
            // The chosen ad is stored in field c because the Runnable reads it through k_2.this.c
            // and not through the local variable.
            this.c = ad;
            l_2.a(new Runnable() {
                @Override
                public void run() {
                    k_2.this.c.show(activity);
                }
            });
        }
    }
}
