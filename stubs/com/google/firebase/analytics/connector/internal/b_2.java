package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics connector's obfuscated checks of origins, event names, bundles
 * and user properties (not served by the Maven registry), used by app.analytics.AnalyticsBridgeImpl:
 * every check passes at once; what passes goes to the do-nothing V1.a_2.
 */
public final class b_2 {
    private b_2() {
    }

    public static boolean a(String origin) {
        return true;
    }

    public static boolean b(String name, Bundle params) {
        return true;
    }

    public static boolean d(String origin, String name) {
        return true;
    }

    public static boolean e(String origin, String name, Bundle params) {
        return true;
    }
}
