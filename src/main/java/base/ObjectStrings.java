package base;

import com.google.common.base.MoreObjects;

/**
 * toString() builders: the class name followed by the values added.
 */
public final class ObjectStrings {
    private ObjectStrings() {
    }

    public static MoreObjects.ToStringHelper describe(Object self) {
        return MoreObjects.toStringHelper(self);
    }
}
