package app.tasks;

import j$.lang.Iterable$_CC;
import java.util.Collection;
import j$.util.Collection$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

/**
 * Base for read-only collections: every mutator here either throws UnsupportedOperationException
 * or delegates to a default that ends up calling one that does.
 */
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
        Iterable$_CC.$default$forEach(this, consumer);
    }

    public Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public boolean removeIf(Predicate filter) {
        return Collection$_CC.$default$removeIf(this, filter);
    }

    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    public Stream stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    public Object[] toArray(IntFunction generator) {
        return Collection$_CC.$default$toArray(this, generator);
    }

    abstract Object[] getArray();

    abstract int getEnd();

    abstract int getOffset();

    public j$.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    public final j$.util.Spliterator spliterator_2() {
        // ORDERED | NONNULL | IMMUTABLE
        return Spliterators.spliterator(this, 1296);
    }

    public j$.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    /**
     * Passing a zero-length array routes through the sizing logic below, so the result is always a
     * fresh Object[] of exactly size().
     */
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    public final Object[] toArray(Object[] array) {
        // Throws NullPointerException for a null array before any sizing work.
        array.getClass();
        int size = size();
        int length = array.length;
        // The given array is too small, so a new array of the same runtime type is returned
        // instead.
        if (length < size) {
            Object[] internalArray = getArray();
            if (internalArray != null) {
                // When there is a backing array, this copies the range from getOffset() to
                // getEnd() in one step.
                return Arrays.copyOfRange(internalArray, getOffset(), getEnd(), array.getClass());
            }
            // Shrinking to length 0 first means the size copy below carries over only the
            // component type, never old elements.
            if (length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (length > size) {
            // When the array is larger than needed, the slot just past the last element is nulled
            // to mark where the elements end.
            array[size] = null;
        }
        copyInto(array, 0);
        return array;
    }

    abstract int copyInto(Object[] target, int offset);
}
