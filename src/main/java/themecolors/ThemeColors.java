/*
 * Static helpers that resolve theme color attributes through AttributeResolver and mix colors with
 * ColorUtils. Every resolved TypedValue goes through colorFromValue, so a value backed by a color
 * resource is preferred over its inline data.
 */
package themecolors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attributes.AttributeResolver;

public abstract class ThemeColors {
    @ColorInt
    public static int withAlpha(@ColorInt int color, int alpha) {
        // Scales the existing alpha rather than replacing it: alpha 128 on an opaque color gives
        // 128, while on a color whose alpha is already 128 it gives 128 * 128 / 255 = 64.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    @ColorInt
    public static int resolveColorOr(Context context, @AttrRes int attrResId, @ColorInt int fallback) {
        Integer resolved = resolveColorOrNull(context, attrResId);
        return resolved != null ? resolved.intValue() : fallback;
    }

    @ColorInt
    public static int resolveColorByName(Context context, @AttrRes int attrResId, String themeName) {
        return colorFromValue(context, AttributeResolver.resolveRequired(context, attrResId, themeName));
    }

    @ColorInt
    public static int resolveColorForView(View view, @AttrRes int attrResId) {
        return colorFromValue(view.getContext(), AttributeResolver.resolveRequiredForView(view, attrResId));
    }

    @ColorInt
    public static int resolveColorForViewOr(View view, @AttrRes int attrResId, @ColorInt int fallback) {
        return resolveColorOr(view.getContext(), attrResId, fallback);
    }

    @Nullable
    public static Integer resolveColorOrNull(Context context, @AttrRes int attrResId) {
        TypedValue typedValue = AttributeResolver.resolve(context, attrResId);
        if (typedValue != null) {
            return Integer.valueOf(colorFromValue(context, typedValue));
        }
        return null;
    }

    @Nullable
    public static ColorStateList resolveColorStateList(Context context, @AttrRes int attrResId) {
        TypedValue typedValue = AttributeResolver.resolve(context, attrResId);
        if (typedValue == null) {
            return null;
        }
        // A resource id wins and can yield a stateful list; otherwise nonzero inline data becomes
        // a single-color list, and data 0 returns null, just like an unresolved attribute.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return null;
    }

    public static boolean isLight(@ColorInt int color) {
        // Zero (transparent black) never counts as light; otherwise luminance above 0.5 does, so
        // white (1.0) is light and black (0.0) is not.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    @ColorInt
    public static int blendColors(@ColorInt int overlayColor, @ColorInt int baseColor) {
        // ColorUtils.compositeColors takes the foreground first, so baseColor is drawn on top of
        // overlayColor.
        return ColorUtils.compositeColors(baseColor, overlayColor);
    }

    @ColorInt
    public static int blendWithAlpha(@ColorInt int overlayColor, @ColorInt int baseColor, float overlayAlpha) {
        // Scales the base alpha by overlayAlpha before compositing; for example, an opaque base
        // with 0.4 gets alpha round(102.0) = 102.
        return blendColors(overlayColor, ColorUtils.setAlphaComponent(baseColor, Math.round(Color.alpha(baseColor) * overlayAlpha)));
    }

    @ColorInt
    public static int blendViewColors(View view, @AttrRes int overlayAttrResId, @AttrRes int baseAttrResId, float overlayAlpha) {
        return blendWithAlpha(resolveColorForView(view, overlayAttrResId), resolveColorForView(view, baseAttrResId), overlayAlpha);
    }

    @ColorInt
    private static int colorFromValue(Context context, TypedValue typedValue) {
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
