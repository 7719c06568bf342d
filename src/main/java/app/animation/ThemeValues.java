package app.animation;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values from the context's theme.
 */
final class ThemeValues {
    private ThemeValues() {
    }

    /**
     * The integer the theme gives attr, or defaultValue when the theme leaves it unset.
     */
    static int resolveInteger(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_DEC) {
            return value.data;
        }
        return defaultValue;
    }
}
