package j$.util;

import java.util.function.Consumer;

/**
 * Stand-in for the desugaring runtime's Spliterators (D8 writes it into an app; no package serves
 * it), called by app.tasks.ImmutableCollection: java.util.Spliterators' spliterator, seen as a
 * j$.util.Spliterator.
 */
public final class Spliterators {
    private Spliterators() {
    }

    public static Spliterator spliterator(java.util.Collection collection, int characteristics) {
        final java.util.Spliterator spliterator = java.util.Spliterators.spliterator(collection, characteristics);
        return new Spliterator() {
            public boolean tryAdvance(Consumer action) {
                return spliterator.tryAdvance(action);
            }

            public java.util.Spliterator trySplit() {
                return spliterator.trySplit();
            }

            public long estimateSize() {
                return spliterator.estimateSize();
            }

            public int characteristics() {
                return spliterator.characteristics();
            }
        };
    }
}
