/*
 * Links a TaskRequest to a TaskCompletionSource. forward runs the request for an ApiHandle and
 * copies its outcome into the source. fail completes the source with an error directly.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskBridge {
    private final TaskRequest client;
    private final TaskCompletionSource source;

    public TaskBridge(TaskRequest request, TaskCompletionSource taskCompletionSource) {
        this.client = request;
        this.source = taskCompletionSource;
    }

    public final void forward(api.ApiHandle request) {
        TaskRequest taskRequest = this.client;
        // The completion listener runs on the main executor; on success the result is passed
        // straight through.
        taskRequest.request(request).addOnCompleteListener(Executors.mainExecutor(), task -> {
            if (task.isSuccessful()) {
                this.source.setResult(task.getResult());
                return;
            }
            TaskCompletionSource completionSource = this.source;
            Exception exception = task.getException();
            // The failure is logged before it is set on the source, so each failed forward leaves
            // a log entry.
            ErrorLogger.log(exception);
            completionSource.setException(exception);
        });
    }

    public final void fail(Exception exc) {
        // Unlike trySetException, setException throws if the source has already been completed.
        this.source.setException(exc);
    }

}
