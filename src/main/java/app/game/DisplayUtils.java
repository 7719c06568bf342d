/*
 * Converts design-unit sizes to pixels from the screen size stored in GameUtils and the static
 * density field, which must be set before any scaling call. scaleWidth multiplies
 * GameUtils.screenHeight by the input and divides by a base width that getBaseWidth picks from
 * density. scaleHeight divides GameUtils.screenWidth times the input by a fixed 640. There is also
 * a tagged error logger and a check that looks for a class among the base activities of running
 * tasks.
 */
package app.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

abstract public class DisplayUtils {


    public static float density;

    /**
     * Logs at error level and adds a fixed prefix to the tag, so these entries can be filtered
     * together.
     */
    public static void logWithTag(String str, String str2) {
        Log.e("Alex_" + str, str2);
    }


    /**
     * Integer division truncates. With screenHeight at 1080, width 22 and density 2.5 (base 341),
     * 23760 / 341 = 69.
     */
    public static int scaleWidth(int width) {
        return (GameUtils.screenHeight * width) / getBaseWidth();
    }


    // The lower the screen density, the wider the base width used for scaling
    public static int getBaseWidth() {
        double density = DisplayUtils.density;
        double baseWidth = 320;
        // The ranges share their end points, and the first true branch wins, so 1.12 adds 210 and
        // exactly 2 adds 42 (362). A density of 0.75, or the unset default of 0, gives 551. NaN
        // matches no branch and leaves 320.
        if (density < 1) {
            baseWidth += 231;
        } else if (density >= 1 && density <= 1.12) {
            baseWidth += 210;
        } else if (density >= 1.12 && density <= 1.23) {
            baseWidth += 189;
        } else if (density >= 1.23 && density <= 1.34) {
            baseWidth += 168;
        } else if (density >= 1.34 && density <= 1.45) {
            baseWidth += 147;
        } else if (density >= 1.45 && density <= 1.56) {
            baseWidth += 126;
        } else if (density >= 1.56 && density <= 1.67) {
            baseWidth += 105;
        } else if (density >= 1.67 && density <= 1.77) {
            baseWidth += 84;
        } else if (density >= 1.77 && density <= 1.89) {
            baseWidth += 63;
        } else if (density >= 1.89 && density <= 2) {
            baseWidth += 42;
        } else if (density >= 2) {
            baseWidth += 21;
        }
        return (int) baseWidth;
    }

    public static int scaleHeight(int height) {
        // For example, with screenWidth 1920, an input of 100 gives 192000 / 640 = 300.
        return (GameUtils.screenWidth * height) / 640;
    }


    /**
     * Returns true at the first task whose base activity class name matches the canonical name of
     * the given Class, ignoring case. Each task it checks is logged at error level.
     */
    public static Boolean isActivityRunning(Activity activityClass,Class activityContext) {

        ActivityManager activityManager = (ActivityManager) activityClass.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            Log.e(activityContext.getCanonicalName()+"::::::", task.baseActivity.getClassName());

            if (activityContext.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }
}
