package app.inject;

import java.util.Collections;

import java.util.HashSet;
import java.util.Set;

public class DependencyRegistry {
    /**
     * volatile lets the unlocked first read in getInstance see a fully built instance.
     */
    private static volatile DependencyRegistry instance;
    private final Set<VersionInfo> dependencies = new HashSet<>();

    DependencyRegistry() {
    }

    /**
     * Gets an instance of Dependency Registry.
     *
     * @return The Dependency Registry instance
     */
    public static DependencyRegistry getInstance() {
        // Reading into a local keeps the fast path to one volatile read.
        DependencyRegistry localInstance = instance;
        if (localInstance == null) {
            synchronized (DependencyRegistry.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DependencyRegistry();
                }
            }
        }
        return localInstance;
    }

    /**
     * Gets the set of dependencies.
     *
     * @return dependencies as an unmodifiable {@code Set} of {@code VersionInfo}
     */
    Set<VersionInfo> getDependencies() {
        // The lock covers only creating the view; callers see the live set but cannot modify it.
        synchronized (dependencies) {
            return Collections.unmodifiableSet(dependencies);
        }
    }
}
