package app.coroutines;

/**
 * Holds the node it was built with; toString shows it as Removed[node].
 */
final class Removed {
    public final o_2 node;

    public Removed(o_2 node) {
        this.node = node;
    }

    public String toString() {
        return "Removed[" + this.node + "]";
    }
}
