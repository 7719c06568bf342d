package app.tasks;

import java.util.Arrays;
import java.util.Objects;

/**
 * Collects elements into contents. Once shared (handed to a built list), the next add copies the
 * array first, so the built list never changes.
 */
abstract class ArrayBasedBuilder {
    Object[] contents;
    int size;
    boolean shared;

    ArrayBasedBuilder(int initialCapacity) {
        this.contents = new Object[initialCapacity];
        this.size = 0;
    }

    void addElement(Object element) {
        Objects.requireNonNull(element);
        if (contents.length < size + 1) {
            contents = Arrays.copyOf(contents, Math.max(size + 1, contents.length * 2));
            shared = false;
        } else if (shared) {
            contents = contents.clone();
            shared = false;
        }
        contents[size++] = element;
    }
}
