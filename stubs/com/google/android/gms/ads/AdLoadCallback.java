// Stand-in for Google Mobile Ads (not served by the Maven registry): told how a full-screen ad
// load ended.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
