package app.coroutines;

import kotlinx.coroutines.MainCoroutineDispatcher;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * When multiple main dispatcher factories are present on the classpath,
 * the one with the highest {@link #loadPriority} is chosen.
 */
public interface MainDispatcherFactory {

    /**
     * Receives every loaded factory, including this one.
     */
    public abstract MainCoroutineDispatcher createDispatcher(List<? extends MainDispatcherFactory> allFactories) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    public abstract String hintName();

    /**
     * The higher value wins. On a tie, the factory met first in load order is kept.
     */
    public abstract int loadPriority();
}
