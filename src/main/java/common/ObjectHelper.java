/*
 * Static wrappers over the Play services Objects helper: hashOf hashes the given values together,
 * and describe starts a toString builder for self.
 */
package common;

import com.google.android.gms.common.internal.Objects;

/**
 * hashCode() and toString() helpers for value classes (app.pelrara.PlayerSettings).
 */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static int hashOf(Object... values) {
        return Objects.hashCode(values);
    }

    public static Objects.ToStringHelper describe(Object self) {
        return Objects.toStringHelper(self);
    }
}
