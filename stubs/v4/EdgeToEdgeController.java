package v4;

import u4.WindowInsetsController;

/**
 * Stand-in for an obfuscated library-internal class (package v4) that no served package holds:
 * the edge-to-edge controller app.compat.WindowInsetsCompatImpl picks on SDK 34 and later.
 */
public class EdgeToEdgeController extends WindowInsetsController {
}
