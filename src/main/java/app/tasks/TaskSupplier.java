/*
 * Supplies an untyped value on demand; TaskRunner casts it to a Task.
 */
package app.tasks;

public interface TaskSupplier {
    Object get();
}
