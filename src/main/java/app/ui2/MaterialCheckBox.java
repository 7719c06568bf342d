/*
 * Check box that can tint its button from theme colors instead of a fixed tint. The constructor
 * wraps the context in the Material theme overlay, applies an explicit buttonTint attribute and
 * records the useMaterialThemeColors flag. The theme tint itself is applied when the view attaches
 * to a window, and only if no button tint is set by then. The tint list is built once per view and
 * cached.
 */
package app.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class MaterialCheckBox extends AppCompatCheckBox
{
    /**
     * Passed as the default style to both the theme overlay and the attribute lookup.
     */
    private static final int defaultStyleRes;
    /**
     * Four state rows, matched by index with the four colors built in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] enabledCheckedStates;
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;
    
    public MaterialCheckBox(final Context context, final AttributeSet set) {
        this(context, set, com.welneto.mindi.R.attr.checkboxStyle);
    }
    
    /**
     * Each color is layered over colorSurface: row 0 uses the activated color at full opacity, row
     * 1 uses colorOnSurface at 0.54, and rows 2 and 3 use colorOnSurface at 0.38. Once the list is
     * cached, theme changes do not rebuild it.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            final int[][] enabledCheckedStates = MaterialCheckBox.enabledCheckedStates;
            final int color = com.google.android.material.color.MaterialColors.getColor(this, com.welneto.mindi.R.attr.colorControlActivated);
            final int color2 = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorOnSurface);
            final int color3 = com.google.android.material.color.MaterialColors.getColor(this, R.attr.colorSurface);
            final int[] array = new int[enabledCheckedStates.length];
            array[0] = com.google.android.material.color.MaterialColors.layer(color3, color, 1.0f);
            array[1] = com.google.android.material.color.MaterialColors.layer(color3, color2, 0.54f);
            array[2] = com.google.android.material.color.MaterialColors.layer(color3, color2, 0.38f);
            array[3] = com.google.android.material.color.MaterialColors.layer(color3, color2, 0.38f);
            this.materialTintList = new ColorStateList(enabledCheckedStates, array);
        }
        return this.materialTintList;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit buttonTint from the constructor survives, because the theme tint is applied
        // only when no tint list exists.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }
    
    public void setUseMaterialThemeColors(final boolean useMaterialThemeColors) {
        // The assignment stores the flag before the branch tests it; false removes any button
        // tint, including one from buttonTint.
        if (this.useMaterialThemeColors = useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        }
        else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
    
    public MaterialCheckBox(final Context context, final AttributeSet set, final int n) {
        // The overlay-wrapped context is passed up, so getContext below reads attributes with the
        // overlay applied.
        super(MaterialThemeOverlay.wrap(context, set, n, MaterialCheckBox.defaultStyleRes), set, n);
        final Context context2 = this.getContext();
        final TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context2, set, R.styleable.MaterialCheckBox, n, MaterialCheckBox.defaultStyleRes);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // All attributes are read before recycle, and the TypedArray must not be used after it.
        attributes.recycle();
    }
    
    static {
        defaultStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
        enabledCheckedStates = new int[][] { { 16842910, 16842912 }, { 16842910, -16842912 }, { -16842910, 16842912 }, { -16842910, -16842912 } };
    }
}
