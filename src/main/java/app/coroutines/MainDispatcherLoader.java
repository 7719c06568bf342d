/*
 * Creates the process-wide main coroutine dispatcher once, during class initialization. It loads
 * every MainDispatcherFactory that ServiceLoader can see, picks the one with the highest
 * loadPriority, and asks MainDispatchers to build the dispatcher from it. Loading either returns a
 * dispatcher or throws, so a missing or failing factory surfaces as an error while the class
 * initializes, never as a null mainDispatcher.
 */
package app.coroutines;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Loads the {@link MainDispatcherFactory} implementations through {@link ServiceLoader}
 * and creates the main dispatcher from the one with the highest priority.
 */
public final class MainDispatcherLoader {
    public static final MainDispatcherLoader instance = new MainDispatcherLoader();
    public static final MainCoroutineDispatcher mainDispatcher;

    static {
        SystemPropsKt.systemProp("kotlinx.coroutines.fast.service.loader", true);
        // Assigned in the static initializer, so loading runs on first access to
        // MainDispatcherLoader.
        mainDispatcher = instance.loadMainDispatcher();
    }

    private MainDispatcherLoader() {
    }

    private final MainCoroutineDispatcher loadMainDispatcher() {
        try {
            Iterator factories = ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator();
            // The factories are gathered into a list so they can be scanned here and then passed
            // whole to the chosen factory as allFactories.
            List list = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.asSequence(factories));
            factories = list.iterator();
            Object next;
            if (!factories.hasNext()) {
                next = null;
            } else {
                next = factories.next();
                // A lone factory is taken without calling its loadPriority.
                if (factories.hasNext()) {
                    int loadPriority = ((MainDispatcherFactory) next).loadPriority();
                    Object next1 = next;
                    while (factories.hasNext()) {
                        Object next2 = factories.next();
                        int loadPriority2 = ((MainDispatcherFactory) next2).loadPriority();
                        Object obj;
                        // Strict < keeps the earlier factory on a tie: for priorities 2, 5, 5, 3
                        // the first factory with 5 wins.
                        if (loadPriority < loadPriority2) {
                            obj = next2;
                            loadPriority = loadPriority2;
                        } else {
                            obj = next1;
                        }
                        next1 = obj;
                    }
                    next = next1;
                }
            }

            MainDispatcherFactory mainDispatcherFactory = (MainDispatcherFactory) next;
            if (mainDispatcherFactory != null) {
                MainCoroutineDispatcher dispatcher = MainDispatchers.createDispatcher(mainDispatcherFactory, list);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            // Reached when there is no factory or the factory returned null; this call throws
            // IllegalStateException, which the catch below passes back through
            // createMissingDispatcher and so rethrows.
            return MainDispatchers.createMissingDispatcher(null, null);
        } catch (Throwable th) {
            return MainDispatchers.createMissingDispatcher(th, null);
        }
    }
}
