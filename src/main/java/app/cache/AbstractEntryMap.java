package app.cache;

/**
 * Map kept as a linked list of EntryNodes in insertion order. Lookups walk the list; subclasses may
 * index the nodes (LruEntryCache) by overriding findEntry.
 */
public abstract class AbstractEntryMap {
    private EntryNode first;
    private EntryNode last;

    protected EntryNode findEntry(Object key) {
        EntryNode node = first;
        while (node != null && !node.key.equals(key)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Appends a node for key and value at the end; linkedEntry points at the node before it.
     */
    protected EntryNode addEntry(Object key, Object value) {
        EntryNode node = new EntryNode(key, value);
        if (last == null) {
            first = node;
        } else {
            last.next = node;
            node.linkedEntry = last;
        }
        last = node;
        return node;
    }

    /**
     * Stores value under key unless key is present; returns the value already stored, or null.
     */
    public Object put(Object key, Object value) {
        EntryNode node = findEntry(key);
        if (node != null) {
            return node.value;
        }
        addEntry(key, value);
        return null;
    }

    /**
     * Unlinks the node of key; returns its value, or null when key is absent.
     */
    public Object remove(Object key) {
        EntryNode node = findEntry(key);
        if (node == null) {
            return null;
        }
        EntryNode previous = node.linkedEntry;
        if (previous == null) {
            first = node.next;
        } else {
            previous.next = node.next;
        }
        if (node.next == null) {
            last = previous;
        } else {
            node.next.linkedEntry = previous;
        }
        return node.value;
    }
}
