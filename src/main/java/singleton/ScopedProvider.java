/*
 * Marker interface: a Provider of T that declares no members of its own.
 */
package singleton;

import inject.Provider;

public interface ScopedProvider<T> extends Provider<T> {}
