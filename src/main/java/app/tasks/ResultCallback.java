/*
 * Listens for one task's completion and settles a TaskCompletionSource with the same outcome; the
 * try-set calls leave an already settled source unchanged.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Passes a task's outcome (result, exception or cancellation) on to a TaskCompletionSource.
 */
final class ResultCallback implements OnCompleteListener {
    private final TaskCompletionSource source;

    ResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else if (task.isCanceled()) {
            // A cancelled task carries no exception, so a new CancellationException fails the
            // source.
            source.trySetException(new java.util.concurrent.CancellationException("Task was cancelled"));
        } else {
            source.trySetException(task.getException());
        }
    }
}
