package common;

import com.google.android.gms.common.internal.Objects;

/**
 * equals() and hashCode() helpers for value classes (app.tasks.ClientConfig).
 */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equal(a, b);
    }

    public static int hash(Object... values) {
        return Objects.hashCode(values);
    }
}
