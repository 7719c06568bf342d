/*
 * Runnable that, when run, gets a Task from the supplier and attaches a ResultCallback bound to
 * the completion source.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskRunner implements Runnable {
    private final TaskSupplier supplier;
    private final TaskCompletionSource source;

    TaskRunner(TaskSupplier supplier, TaskCompletionSource taskCompletionSource) {
         this.supplier = supplier;
         this.source = taskCompletionSource;
    }

    /**
     * The supplied value must be a Task; anything else throws ClassCastException at run time.
     */
    public final void run() {
        ((Task) supplier.get()).addOnCompleteListener(new ResultCallback(source));
    }
}
