package callback;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast on the activity's UI thread; the connection callbacks that call it run on
 * the client's socket thread.
 */
public class ToastUtils {
    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
