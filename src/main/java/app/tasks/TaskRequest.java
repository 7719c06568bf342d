/*
 * Single-method contract that starts work for an ApiHandle and returns a Task for its outcome.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskRequest {
    Task request(api.ApiHandle release);
}
