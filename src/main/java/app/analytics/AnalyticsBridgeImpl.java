/*
 * Single shared AnalyticsBridge implementation that forwards events and user properties to the
 * measurement object built once in getInstance. getInstance has to run first. It creates the
 * instance under a class lock, and every later call returns that same object. logEvent and
 * setUserProperty forward only when all their b_2 checks return true. registerListener keeps at
 * most one wrapper per origin in listeners and accepts only "fiam" and "clx".
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.d_2;
import com.google.firebase.analytics.connector.internal.f_2;
import com.google.firebase.events.Subscriber;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class AnalyticsBridgeImpl implements AnalyticsBridge {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AnalyticsBridge instance = null;
    final V1.a_2 measurement;
    /**
     * Keyed by origin string; each value is the d_2 or f_2 wrapper built for that origin's
     * listener in registerListener.
     */
    final Map listeners;

    AnalyticsBridgeImpl(V1.a_2 sdk) {
        Preconditions.checkNotNull(sdk);
        measurement = sdk;
        listeners = new ConcurrentHashMap<>();
    }

    public static AnalyticsBridge getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsBridgeImpl.class) {
                // Checked again inside the lock so two racing threads build only one instance;
                // later calls only null-check their arguments and otherwise ignore them.
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    // Only the default app puts its data-collection setting into the bundle; any
                    // other app passes an empty bundle.
                    if (app.isDefaultApp()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsBridgeImpl(w1_2.o(context, bundle).p());
                }
            }
        }
        return instance;
    }

    private final boolean hasListener(String event) {
        // An empty origin never counts as registered.
        return (!event.isEmpty() && listeners.containsKey(event) && listeners.get(event) != null);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        if (params == null) {
            params = new Bundle();
        }
        // A null params was replaced by an empty bundle above, so the checks never see null; if
        // any of the three b_2 checks returns false, the event is dropped silently.
        if (b_2.a(origin) && b_2.b(name, params) && b_2.e(origin, name, params)) {
            if ("clx".equals(origin) && "_ae".equals(name)) {
                // Writes into the caller's own bundle, so the caller sees the added "_r" entry
                // afterward.
                params.putLong("_r", 1L);
            }
            measurement.a(origin, name, params);
        }
    }

    @Override
    public Registration registerListener(String origin, final AnalyticsBridge.Listener listener) {
        Preconditions.checkNotNull(listener);
        // Returns null rather than throwing, both when the b_2 check fails and when the origin
        // already has a wrapper, so a second registration for the same origin fails.
        if (!b_2.a(origin) || hasListener(origin)) {
            return null;
        }
        V1.a_2 inter = measurement;
        Object obj = null;
        if ("fiam".equals(origin)) {
            obj = new d_2(inter, listener);
        } else if ("clx".equals(origin)) {
            obj = new f_2(inter, listener);
        }

        // Any origin other than "fiam" or "clx" gets no wrapper and nothing is stored.
        if (obj == null) {
            return null;
        }
        listeners.put(origin, obj);
        // The returned marker carries no state; the registration itself lives only in listeners.
        return new Registration() {};
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Both b_2 checks must return true; otherwise the property is dropped without any signal
        // to the caller.
        if (b_2.a(origin) && b_2.d(origin, name)) {
            measurement.c(origin, name, value);
        }
    }
}
