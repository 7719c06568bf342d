/*
 * Asynchronous client contract in which submitting a request, connecting, disconnecting and
 * resetting each return a Task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskClient {
    Task submit(TaskRequest request);

    Task connect();
    Task disconnect();
    Task reset();
}
