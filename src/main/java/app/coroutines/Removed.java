/*
 * Holds a LockFreeLinkedListNode reference unchanged and prints it as Removed[node].
 */
package app.coroutines;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

final class Removed {
    public final LockFreeLinkedListNode node;

    public Removed(LockFreeLinkedListNode node) {
        this.node = node;
    }

    public String toString() {
        return "Removed[" + this.node + "]";
    }
}
