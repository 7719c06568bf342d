package app.tasks;

import android.util.Log;

/**
 * Logs a failed task's exception.
 */
final class ErrorLogger {
    private ErrorLogger() {
    }

    static void log(Exception exception) {
        Log.w("TaskBridge", "Task failed", exception);
    }
}
