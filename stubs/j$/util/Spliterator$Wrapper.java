package j$.util;

/**
 * Stand-in for the desugaring runtime's j$-to-java Spliterator converter (D8 writes it into an app;
 * no package serves it), called by app.tasks.ImmutableCollection.
 */
public final class Spliterator$Wrapper {
    private Spliterator$Wrapper() {
    }

    public static java.util.Spliterator convert(Spliterator spliterator) {
        return spliterator;
    }
}
