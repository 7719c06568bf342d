/*
 * Picks the window-insets controller by platform level: when the Android SDK level, read through
 * reflection, is 34 or higher or cannot be determined, it builds an EdgeToEdgeController, and
 * otherwise it defers to the base provider. The level is resolved once, when the nested holder
 * class is first loaded.
 */
package app.compat;

import m4.InsetsProviderBase;
import u4.WindowInsetsController;
import v4.EdgeToEdgeController;

public class WindowInsetsCompatImpl extends InsetsProviderBase
{
    /**
     * A null level counts as satisfied, so an unreadable level takes the newer path.
     */
    private final boolean isSdkAtLeast(final int n) {
        final Integer sdkInt = Build.sdkInt;
        return sdkInt == null || sdkInt >= n;
    }
    
    @Override
    public WindowInsetsController createWindowInsets() {
        if (this.isSdkAtLeast(34)) {
            return new EdgeToEdgeController();
        }
        return super.createWindowInsets();
    }
    
    private static final class Build
    {
        public static final Build instance;
        public static final Integer sdkInt;
        
        static {
            instance = new Build();
            Integer value;
            try {
                // Reflection avoids a compile-time platform dependency; any failure, including
                // running off Android, leaves the level null.
                final Object value2 = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value2 instanceof Integer) {
                    value = (Integer)value2;
                }
                else {
                    value = null;
                }
            }
            catch (final Throwable t) {
                value = null;
            }
            Integer result = null;
            // Only a positive Integer survives; null, zero or a negative value leaves sdkInt null.
            resolve: {
                if (value != null) {
                    result = value;
                    if (value > 0) {
                        break resolve;
                    }
                }
                result = null;
            }
            sdkInt = result;
        }
        
        private Build() {
        }
    }
}
