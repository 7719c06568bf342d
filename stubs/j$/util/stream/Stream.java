package j$.util.stream;

/**
 * Stand-in for the desugaring runtime's Stream (D8 writes it into an app; no package serves it),
 * named by app.tasks.ImmutableCollection: holds the java.util.stream.Stream it stands for.
 */
public final class Stream {
    final java.util.stream.Stream stream;

    public Stream(java.util.stream.Stream stream) {
        this.stream = stream;
    }
}
