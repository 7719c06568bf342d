/*
 * ImmutableList backed by the first length slots of an array, which may be longer than that. It
 * exposes the array as its backing range with offset 0, so toArray can copy the whole range in one
 * call.
 */
package app.tasks;

import com.google.common.base.Preconditions;

import java.util.Objects;

final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty list built on a zero-length array.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] array;
    private final transient int length;

    RegularImmutableList(Object[] array, int length) {
        this.array = array;
        // The array is stored as given; slots at or after length are ignored by get, size and
        // copyInto.
        this.length = length;
    }

    final Object[] getArray() {
        return this.array;
    }

    final int getOffset() {
        return 0;
    }

    final int getEnd() {
        return this.length;
    }

    public final Object get(int index) {
        // The bound is length, not array.length. With a four-slot array and length 3, get(3)
        // throws IndexOutOfBoundsException.
        Preconditions.checkElementIndex(index, this.length, "index");
        Object element = this.array[index];
        // A null inside the live range throws NullPointerException here instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    /**
     * Copies all length elements into target starting at offset and returns the position just past the last copied element.
     */
    final int copyInto(Object[] target, int offset) {
        Object[] source = this.array;
        int count = this.length;
        System.arraycopy(source, 0, target, offset, count);
        return offset + count;
    }

    public final int size() {
        return this.length;
    }
}
