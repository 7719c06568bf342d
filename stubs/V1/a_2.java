package V1;

import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics' measurement SDK handle (obfuscated package V1; not served by
 * the Maven registry), used by app.analytics.AnalyticsBridgeImpl: calls return at once and do
 * nothing.
 */
public class a_2 {
    /** Logs an event: does nothing. */
    public void a(String origin, String name, Bundle params) {
    }

    /** Sets a user property: does nothing. */
    public void c(String origin, String name, Object value) {
    }
}
