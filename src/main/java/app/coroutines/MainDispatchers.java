/*
 * Helpers that turn a chosen MainDispatcherFactory into the main dispatcher, or fail when none can
 * be made. createDispatcher calls the factory and sends anything it throws to
 * createMissingDispatcher, which never returns normally. isMissing tests whether a dispatcher's
 * immediate form is a MissingMainDispatcher.
 */
package app.coroutines;

import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.MainCoroutineDispatcher;

import java.util.List;

public abstract class MainDispatchers {
    // Never returns: rethrows the cause if there is one, otherwise reports the missing Main dispatcher.
    static final MissingMainDispatcher createMissingDispatcher(Throwable th, final String hintOnError) {
        if (th != null) {
            // Rethrows th unchanged, including checked throwables.
            throw sneakyThrow(th);
        }
        throwMissingMainDispatcher();
        // Never reached, because the call above always throws; it lets the method end without
        // returning a value.
        throw new KotlinNothingValueException();
    }

    public static final boolean isMissing(MainCoroutineDispatcher dispatcher) {
        return dispatcher.getImmediate() instanceof MissingMainDispatcher;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainCoroutineDispatcher createDispatcher(MainDispatcherFactory mainDispatcherFactory, List allFactories) {
        try {
            // A null result is returned as is; MainDispatcherLoader handles that case.
            return mainDispatcherFactory.createDispatcher(allFactories);
        } catch (Throwable th) {
            return createMissingDispatcher(th, mainDispatcherFactory.hintName());
        }
    }

    // Throws a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
