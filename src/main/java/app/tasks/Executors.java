/*
 * Gives callers the shared MainExecutor instance typed as a plain Executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Executors {
    public static Executor mainExecutor() {
        return MainExecutor.INSTANCE;
    }
}
