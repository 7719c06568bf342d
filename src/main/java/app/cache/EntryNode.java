package app.cache;

import java.util.Map;

/**
 * One key/value node of an AbstractEntryMap; linkedEntry is the node added before it.
 */
public class EntryNode implements Map.Entry {
    final Object key;
    Object value;
    EntryNode linkedEntry;
    EntryNode next;

    EntryNode(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
