/*
 * Keeps one cursor, position, that lies between elements. next reads at the cursor and then moves
 * it up, while previous moves it down and then reads, so next followed by previous returns the
 * same element.
 */
package app.tasks;

import java.util.NoSuchElementException;

/**
 * Read-only list iterator over positions 0 to size - 1; subclasses read each element by index.
 */
abstract class AbstractIndexedListIterator extends ReadOnlyListIterator {
    private final int size;
    private int position;

    protected AbstractIndexedListIterator(int size, int position) {
        this.size = size;
        this.position = position;
    }

    protected abstract Object get(int index);

    public final boolean hasNext() {
        return position < size;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment: at position 2 this reads index 2 and leaves the cursor at 3.
        return get(position++);
    }

    public final int nextIndex() {
        return position;
    }

    public final boolean hasPrevious() {
        return position > 0;
    }

    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    public final int previousIndex() {
        return position - 1;
    }
}
