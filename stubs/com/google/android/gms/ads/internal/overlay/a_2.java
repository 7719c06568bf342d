// Stand-in for a Google Mobile Ads internal helper (the ads SDK is not served by the Maven registry):
// a(params, mode) sets the window's display cutout mode, as MyBaseClassActivityAppCompat calls it.
package com.google.android.gms.ads.internal.overlay;

import android.os.Build;
import android.view.WindowManager;

public final class a_2 {
    public static void a(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
