/*
 * List iterator over an ImmutableList that starts at the given position and fetches each element
 * by index through list.get.
 */
package app.tasks;

final class IndexedListIterator extends AbstractIndexedListIterator {
    private final ImmutableList list;

    IndexedListIterator(ImmutableList list, int position) {
        super(list.size(), position);
        this.list = list;
    }

    protected final Object get(int index) {
        return this.list.get(index);
    }
}
