package app.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on a given looper (app.games.TaskResultReceiver builds it on the main looper).
 */
public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }
}
