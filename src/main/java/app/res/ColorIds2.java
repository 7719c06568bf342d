/*
 * Two mutable static ints: one fixed literal, one copied from R.mipmap.appIcon.
 */
package app.res;

import com.welneto.mindi.R;

public abstract class ColorIds2 {
    public static int colorIda = 2131689472;
    public static int appIcon = R.mipmap.appIcon;
}
