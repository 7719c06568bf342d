package j$.util;

/**
 * Stand-in for the desugaring runtime's Spliterator (D8 writes it into an app; no package serves
 * it), named by app.tasks.ImmutableCollection: here the same as java.util.Spliterator.
 */
public interface Spliterator<T> extends java.util.Spliterator<T> {
}
