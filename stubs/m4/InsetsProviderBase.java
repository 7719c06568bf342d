package m4;

import u4.WindowInsetsController;

/**
 * Stand-in for an obfuscated library-internal class (package m4) that no served package holds:
 * the base app.compat.WindowInsetsCompatImpl extends; only the member it overrides and calls.
 */
public abstract class InsetsProviderBase {
    public WindowInsetsController createWindowInsets() {
        return new WindowInsetsController();
    }
}
