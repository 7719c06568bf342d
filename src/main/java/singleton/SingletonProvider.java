/*
 * Memoizing Provider wrapper: the first get calls the wrapped provider once under a lock and
 * caches the result, null included, for every later call. of returns existing wrappers unchanged
 * instead of wrapping them twice.
 */
package singleton;

import inject.Provider;
import base.Checks;

public final class SingletonProvider implements Provider {

    /** Marks that no instance has been created yet. */
    private static final Object UNINITIALIZED = new Object();

    /**
     * Cleared after the first get so the wrapped provider is no longer referenced.
     */
    private volatile Provider provider;
    /**
     * A private sentinel rather than null lets a null result be cached too.
     */
    private volatile Object instance = UNINITIALIZED;

    private SingletonProvider(Provider provider) {
        this.provider = provider;
    }

    public static Provider of(Provider provider) {
        Checks.checkNotNull(provider);
        if (provider instanceof SingletonProvider){
            return provider;
        }

        return new SingletonProvider(provider);
    };

    /**
     * Catches re-entrant calls: if provider.get() calls back into this get on the same thread, the
     * inner call stores its value first, and the outer call throws when its own value differs.
     */
    private static Object checkResult(Object curr, Object provided) {
        if (curr != UNINITIALIZED && curr != provided) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning different results: "
                            + curr
                            + " & "
                            + provided
                            + ". This is likely due to a circular dependency.");
        }

        return provided;
    }

    @Override
    public Object get() {
        // The volatile read keeps the fast path lock-free once a value is cached.
        Object object = instance;

        // safe single-check.
        if (object == UNINITIALIZED) {
            // double-checked locking.
            synchronized (this) {
                object = instance;

                if (object == UNINITIALIZED) {
                    object = provider.get();
                    instance = checkResult(instance, object);

                    // null out the reference to the provider. We are never going to need it again.
                    provider = null;
                }
            }
        }
        return object;
    }
}
