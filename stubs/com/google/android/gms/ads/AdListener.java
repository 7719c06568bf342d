// Stand-in for Google Mobile Ads (not served by the Maven registry): told how a banner or native
// ad load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
