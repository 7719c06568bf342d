package j$.util.stream;

/**
 * Stand-in for the desugaring runtime's j$-to-java Stream converter (D8 writes it into an app; no
 * package serves it), called by app.tasks.ImmutableCollection.
 */
public final class Stream$Wrapper {
    private Stream$Wrapper() {
    }

    public static java.util.stream.Stream convert(Stream stream) {
        return stream.stream;
    }
}
