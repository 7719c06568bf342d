package com.google.firebase.analytics.connector.internal;

import app.analytics.AnalyticsBridge;

/**
 * Stand-in for Firebase Analytics connector's obfuscated "fiam" listener handler (not served by the
 * Maven registry), made by app.analytics.AnalyticsBridgeImpl.registerListener: holds its arguments
 * and does nothing.
 */
public final class d_2 {
    final V1.a_2 sdk;
    final AnalyticsBridge.Listener listener;

    public d_2(V1.a_2 sdk, AnalyticsBridge.Listener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }
}
