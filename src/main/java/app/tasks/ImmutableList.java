/*
 * Builds the read-side list methods on size() and get(int): iteration goes through an
 * IndexedListIterator that reads by index, searches scan by index, and subList makes a SubList
 * over this list. The four insert, set and remove-by-index methods are final and throw, so a
 * subclass cannot make them write.
 */
package app.tasks;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only list over a range of a backing array (RegularImmutableList, SubList). The list methods
 * that would change it throw UnsupportedOperationException.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    ImmutableList() {
    }

    /**
     * Wraps the first length slots of array without copying it.
     */
    static ImmutableList asImmutableList(Object[] array, int length) {
        // Every zero-length request gets the one shared EMPTY list, and array is not used then.
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(array, length);
    }

    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        // A full range such as subList(0, size()) returns this list itself.
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        // subList(2, 5) of a ten-element list passes start 2 and length 3.
        return new SubList(this, fromIndex, length);
    }

    public Iterator iterator() {
        return listIterator();
    }

    public ListIterator listIterator() {
        return listIterator(0);
    }

    public ListIterator listIterator(int index) {
        Preconditions.checkPositionIndex(index, size());
        return new IndexedListIterator(this, index);
    }

    public int indexOf(Object object) {
        for (int i = 0; i < size(); i++) {
            if (get(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    public int lastIndexOf(Object object) {
        for (int i = size() - 1; i >= 0; i--) {
            if (get(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    int copyInto(Object[] target, int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            target[offset + i] = get(i);
        }
        // Returns the next free slot of target, so several lists can be copied back to back: 3
        // elements at offset 4 fill slots 4 to 6 and return 7.
        return offset + size;
    }

    public final boolean addAll(int index, java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }
}
