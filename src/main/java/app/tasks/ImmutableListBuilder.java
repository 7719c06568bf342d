/*
 * Collects elements in an ArrayBasedBuilder with an initial capacity of 4 and turns them into an
 * ImmutableList.
 */
package app.tasks;

public final class ImmutableListBuilder extends ArrayBasedBuilder {
    public ImmutableListBuilder() {
        super(4);
    }

    public final ImmutableListBuilder add(Object element) {
        super.addElement(element);
        return this;
    }

    public final ImmutableList build() {
        // The built list receives the builder's own array and size, so shared is set to record
        // that the array is now in use elsewhere.
        this.shared = true;
        return ImmutableList.asImmutableList(this.contents, this.size);
    }
}
