package j$.lang;

import java.util.function.Consumer;

/**
 * Stand-in for the desugaring runtime's companion of Iterable's default methods (a class D8 writes
 * into an app; no package serves it), called by app.tasks.ImmutableCollection.
 */
public final class Iterable$_CC {
    private Iterable$_CC() {
    }

    public static void $default$forEach(Iterable iterable, Consumer action) {
        for (Object element : iterable) {
            action.accept(element);
        }
    }
}
