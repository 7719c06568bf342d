/*
 * Declares the ad operations an adapter offers: loading one placement or a list of them, passing
 * consent, showing an ad by placement id, and three callback-driven calls, one of which also takes
 * a layout, a width and a height. k_2 implements the load, consent and show methods and leaves the
 * rest to subclasses.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import ads.AdCallback;
import ads.AdShowListener;
import loader.AdLoadListener;

import java.util.List;

public interface f_2 {
    void a(Context context, String placementId, AdShowListener showListener, AdLoadListener callback);

    void b(Context context, List placementIds, AdLoadListener callback);

    void c(Context context, boolean consentGiven, AdLoadListener callback);

    void d(Context context, RelativeLayout layout, AdCallback callback, int width, int height, g_2 bannerListener);

    void e(Activity activity, String gameId, String placementId);

    void f(Context context, AdCallback callback, i_2 listener);

    void g(Context context, AdCallback callback, h_2 listener);
}
