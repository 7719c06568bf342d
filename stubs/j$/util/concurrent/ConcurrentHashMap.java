// Stand-in for the desugared-library copy of java.util.concurrent.ConcurrentHashMap (j$.*, which
// Android's build tools add and no Maven registry serves): it is the JDK's own map.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}
