package app.inject;

/**
 * Gives a one-line description (DependencyComponent: the SDK name/version pairs).
 */
public interface Describable {
    String describe();
}
