/*
 * View of a window of another ImmutableList, given by an offset and a length, holding no copy of
 * the elements. Reads and nested sublists are mapped back to the parent list by adding the offset.
 */
package app.tasks;

import com.google.common.base.Preconditions;

import java.util.Objects;

final class SubList extends ImmutableList {
    final ImmutableList list;
    final transient int length;
    final transient int offset;

    SubList(ImmutableList immutableList, int offset, int length) {
        Objects.requireNonNull(immutableList);
        this.list = immutableList;
        this.offset = offset;
        this.length = length;
    }

    final Object[] getArray() {
        return this.list.getArray();
    }

    final int getOffset() {
        // Offsets add up through the parent: a parent offset of 2 plus an own offset of 3 puts the
        // first element at backing index 5, and with length 4 getEnd gives 9.
        return this.list.getOffset() + this.offset;
    }

    final int getEnd() {
        return this.list.getOffset() + this.offset + this.length;
    }

    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length, "index");
        // The check uses this view's length before the shift, so index 4 on a length-4 view fails
        // even when the parent holds more elements.
        return this.list.get(index + this.offset);
    }

    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        int base = this.offset;
        // Asks the parent for the shifted range instead of wrapping this view again. For example,
        // (1,3) on offset 2 becomes (3,5) on the parent.
        return this.list.subList(fromIndex + base, toIndex + base);
    }

    public final int size() {
        return this.length;
    }
}
