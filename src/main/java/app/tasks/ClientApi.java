/*
 * Single-method contract that returns a Task for a ClientRequest; the boolean is passed through as
 * refresh.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface ClientApi {
    Task fetch(ClientRequest request, boolean refresh);
}
