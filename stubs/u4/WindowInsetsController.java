package u4;

/**
 * Stand-in for an obfuscated library-internal class (package u4) that no served package holds:
 * the window-insets controller app.compat.WindowInsetsCompatImpl creates. No members are called.
 */
public class WindowInsetsController {
}
