/*
 * Turns a completed Task with a Boolean result into an AuthResult on the given source.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import auth.AuthResult;

final class TaskListener implements OnCompleteListener {
    private final TaskCompletionSource source;

    TaskListener(TaskCompletionSource source) {
        this.source = source;
    }

    public final void onComplete(Task task) {
        TaskCompletionSource taskCompletionSource = this.source;
        // Only a successful task whose result is true gives AUTHENTICATED; failure, cancellation
        // or false all give UNAUTHENTICATED. A null result throws when unboxed. Because
        // trySetResult is used, a source that is already complete is left as it is.
        if (task.isSuccessful() && ((Boolean) task.getResult()).booleanValue()) {
            taskCompletionSource.trySetResult(AuthResult.AUTHENTICATED);
        } else {
            taskCompletionSource.trySetResult(AuthResult.UNAUTHENTICATED);
        }
    }
}
