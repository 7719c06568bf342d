package attributes;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Resolves theme attributes (themecolors.ThemeColors).
 */
public final class AttributeResolver {
    private AttributeResolver() {
    }

    /**
     * The attribute's value in the context's theme, or null when the theme does not set it.
     */
    public static TypedValue resolve(Context context, int attrResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /**
     * Like resolve, but a missing attribute throws IllegalArgumentException naming who asked.
     */
    public static TypedValue resolveRequired(Context context, int attrResId, String errorMessageComponent) {
        TypedValue typedValue = resolve(context, attrResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    errorMessageComponent, context.getResources().getResourceName(attrResId)));
        }
        return typedValue;
    }

    public static TypedValue resolveRequiredForView(View view, int attrResId) {
        return resolveRequired(view.getContext(), attrResId, view.getClass().getCanonicalName());
    }
}
