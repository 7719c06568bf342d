package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys map to the EntryNode created by addEntry. The entries map indexes those nodes, so contains,
 * findEntry and getEntry depend on it matching the base class.
 */
public class LruEntryCache
extends AbstractEntryMap {
    private final HashMap entries;
    
    /**
     * Construct an instance.
     */
    public LruEntryCache() {
        this.entries = new HashMap();
    }
    
    public boolean contains(Object object) {
        return this.entries.containsKey(object);
    }

    @Override
    protected EntryNode findEntry(Object object) {
        return (EntryNode) entries.get(object);
    }
    
    /**
     * Adds the value for the key only if no entry exists yet; otherwise returns the existing value.
     */
    @Override
    public Object put(Object key, Object value) {
        // An existing key keeps its stored value, and the new value is dropped. A null return
        // means the pair was added, unless the stored value itself is null.
        EntryNode entryNode = findEntry(key);
        if (entryNode != null) {
            return entryNode.value;
        } else {
            entryNode = addEntry(key, value);
            entries.put(key, entryNode);
        }
        return null;
    }
    
    /**
     * Removes the mapping for the specified key.
     */
    @Override
    public Object remove(Object key) {
        // The index entry is removed after the base class removal. A key left in entries would
        // make getEntry return the linkedEntry of a removed node.
        Object result = super.remove(key);
        entries.remove(key);
        return result;
    }

    public Map.Entry getEntry(Object key) {
        Map.Entry result = null;
        if (contains(key)) {
            EntryNode entryNode = (EntryNode) entries.get(key);
            result = entryNode.linkedEntry;
        }
        return result;
    }
}
