package j$.util;

import java.util.Iterator;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.StreamSupport;

/**
 * Stand-in for the desugaring runtime's companion of Collection's default methods (a class D8
 * writes into an app; no package serves it), called by app.tasks.ImmutableCollection. Each does
 * what java.util.Collection's default method does.
 */
public final class Collection$_CC {
    private Collection$_CC() {
    }

    public static boolean $default$removeIf(java.util.Collection collection, Predicate filter) {
        boolean removed = false;
        Iterator each = collection.iterator();
        while (each.hasNext()) {
            if (filter.test(each.next())) {
                each.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static Object[] $default$toArray(java.util.Collection collection, IntFunction generator) {
        return collection.toArray((Object[]) generator.apply(0));
    }

    public static j$.util.stream.Stream $default$parallelStream(java.util.Collection collection) {
        return new j$.util.stream.Stream(StreamSupport.stream(collection.spliterator(), true));
    }

    public static j$.util.stream.Stream $default$stream(java.util.Collection collection) {
        return new j$.util.stream.Stream(StreamSupport.stream(collection.spliterator(), false));
    }
}
