/*
 * Builds a Describable whose describe() returns a space-separated list of name/version pairs. The
 * component factory receives every VersionInfo in the container's set plus the process-wide
 * DependencyRegistry. The container set is joined once, at construction. The registry set is
 * joined again on each describe call, so entries it gains later still appear.
 */
package app.inject;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class DependencyComponent implements Describable {
    private final String dependencyKey;
    private final DependencyRegistry registry;

    DependencyComponent(Set<VersionInfo> versions, DependencyRegistry registry) {
        dependencyKey = joinDependencies(versions);
        this.registry = registry;
    }

    public static Component createComponent() {
        return Component.builder(Describable.class)
                .add(Dependency.setOf(VersionInfo.class))
                .factory(container -> new DependencyComponent(container.setOf(VersionInfo.class),
                        DependencyRegistry.getInstance()))
                .build();
    }

    /**
     * Joins the name/version pairs into a single space-separated line.
     */
    private static String joinDependencies(Set<VersionInfo> versionInfos) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<VersionInfo> iterator = versionInfos.iterator(); iterator.hasNext(); ) {
            VersionInfo info = iterator.next();
            builder.append(info.getName());
            builder.append('/');
            builder.append(info.getVersion());
            // A space goes only between entries, so {a/1, b/2} gives "a/1 b/2" with no trailing
            // space; an empty set gives an empty string.
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String describe() {
        // With an empty registry no separating space is added, so the result is just the
        // container's pairs.
        if (registry.getDependencies().isEmpty()) {
            return dependencyKey;
        } else {
            return dependencyKey + " " + joinDependencies(registry.getDependencies());
        }
    }
}
