/*
 * Read-only ListIterator base: add and set throw UnsupportedOperationException here, and remove
 * throws through the parent class; subclasses supply traversal.
 */
package app.tasks;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends ReadOnlyIterator implements ListIterator {
    protected ReadOnlyListIterator() {
    }

    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
