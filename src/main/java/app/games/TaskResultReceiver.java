/*
 * Receives the resolution activity's result code and data and completes a Task with a
 * ResolutionResult. The receiver's handler runs on the main looper, so results are handled on the
 * main thread.
 */
package app.games;

import app.tasks.MainThreadHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskResultReceiver extends ResultReceiver {
    private final TaskCompletionSource source;

    public final Task getTask() {
        return this.source.getTask();
    }

    public TaskResultReceiver() {
        super(new MainThreadHandler(Looper.getMainLooper()));
        this.source = new TaskCompletionSource<ResolutionResult>();
    }

    protected final void onReceiveResult(final int n, final Bundle bundle) {
        super.onReceiveResult(n, bundle);
        boolean success;
        // -1 is Activity.RESULT_OK; every other code, including cancel, becomes a failure.
        if (n == -1) {
            success = true;
        } else {
            success = false;
        }
        Intent intent;
        // A missing bundle or a missing "resultData" gives an empty Intent, so the result never
        // holds a null Intent.
        if (bundle == null) {
            intent = new Intent();
        } else {
            Intent resultData = (Intent) bundle.getParcelable("resultData");
            if (resultData == null) {
                intent = new Intent();
            } else {
                intent = resultData;
            }
        }
        ResolutionResult result;
        if (success) {
            result = ResolutionResult.success(intent);
        } else {
            result = ResolutionResult.failure(intent);
        }
        // trySetResult keeps only the first result; later ones are ignored without an exception.
        this.source.trySetResult(result);
    }
}
