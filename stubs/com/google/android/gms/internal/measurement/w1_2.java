package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for an obfuscated Firebase Analytics internal (not served by the Maven registry) that
 * app.analytics.AnalyticsBridgeImpl asks for the measurement SDK handle: hands out a do-nothing
 * V1.a_2.
 */
public class w1_2 {
    private static final w1_2 INSTANCE = new w1_2();
    private final V1.a_2 sdk = new V1.a_2();

    public static w1_2 o(Context context, Bundle bundle) {
        return INSTANCE;
    }

    public V1.a_2 p() {
        return sdk;
    }
}
