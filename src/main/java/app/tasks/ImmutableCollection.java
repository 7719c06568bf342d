/*
 * Base for read-only collections whose elements may occupy a range of an array. Every final
 * mutator here throws UnsupportedOperationException. The toArray methods rely on the subclass
 * hooks getArray, getOffset, getEnd and copyInto. Subclasses supply size and either expose a
 * backing array range or copy their elements themselves.
 */
package app.tasks;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable, Collection {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableCollection() {
    }

    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public void forEach(Consumer consumer) {
        super.forEach(consumer);
    }

    public Stream parallelStream() {
        return super.parallelStream();
    }

    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public boolean removeIf(Predicate filter) {
        return super.removeIf(filter);
    }

    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Declares the elements ordered, non-null and immutable; the spliterator takes its size from
     * size().
     */
    public Spliterator spliterator() {
        return Spliterators.spliterator(this, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    public Stream stream() {
        return super.stream();
    }

    public Object[] toArray(IntFunction generator) {
        return super.toArray(generator);
    }

    /**
     * Backing array, or null when the subclass has none to expose; toArray then fills a new array
     * through copyInto instead.
     */
    abstract Object[] getArray();

    /**
     * getOffset and getEnd bound the live range from offset inclusive to end exclusive within
     * getArray().
     */
    abstract int getEnd();

    abstract int getOffset();

    public final Object[] toArray() {
        // Passing the shared empty array means that any non-empty collection takes the resizing
        // path and gets an Object[] of exact size. An empty collection returns that same shared
        // zero-length array.
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] array) {
        // Calling getClass throws NullPointerException for a null argument before any other work.
        array.getClass();
        int size = size();
        int length = array.length;
        if (length < size) {
            Object[] internalArray = getArray();
            if (internalArray != null) {
                // Too small, with a backing array: the range is copied into a new array of the
                // argument's runtime type. For example, offset 2 and end 5 give a three-element
                // array.
                return Arrays.copyOfRange(internalArray, getOffset(), getEnd(), array.getClass());
            }
            if (length != 0) {
                // Without a backing array, the argument is cut to length zero and then grown to
                // size. This gives a fresh array of the same component type, with null slots for
                // copyInto to fill.
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            // Larger than needed: the slot just after the last element is set to null, as the
            // Collection contract asks, to mark where the contents end.
            array[size] = null;
        }
        copyInto(array, 0);
        return array;
    }

    /**
     * Writes the elements into target starting at offset and returns the index just after the last
     * one written.
     */
    abstract int copyInto(Object[] target, int offset);
}
