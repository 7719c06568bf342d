package debug;

import android.util.Log;

/**
 * Debug log of the LAN game.
 */
public class DebugLog {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
