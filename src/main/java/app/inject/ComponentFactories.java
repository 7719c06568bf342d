package app.inject;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class ComponentFactories {
    /**
     * Creates a component that provides a fixed name and version.
     *
     * @param sdkName The name assigned to the component.
     * @param version The version of the SDK
     */
    public static Component createNamedValue(
            String sdkName,
            String version) {
        // Registers a prebuilt VersionInfo, so its name and version never change.
        return Component.intoSet(VersionInfo.create(sdkName, version),
                VersionInfo.class);
    }

    /**
     * Creates a component which requires a {@code Context} and derives its version from it
     * through the given namer.
     *
     * @param sdkName The name assigned to the component.
     */
    public static Component createFromContext(
            String sdkName,
            KeyNamer versionNamer) {
        // Adds to the VersionInfo set that DependencyComponent reads; the factory needs the
        // container to supply a Context.
        return Component
                .intoSetBuilder(VersionInfo.class)
                .add(Dependency.required(Context.class))
                .factory(container -> VersionInfo.create(sdkName,
                        versionNamer.nameOf(container.get(Context.class))))
                .build();
    }

    /**
     * An interface meant to convert a dependency into a string format.
     */
    public interface KeyNamer {
        /**
         * Receives the Context from the container, typed as Object.
         */
        String nameOf(Object v1);
    }
}
