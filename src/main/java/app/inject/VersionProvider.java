/*
 * Returns the Kotlin runtime's version string, or null if Kotlin classes cannot be loaded.
 */
package app.inject;

import kotlin.KotlinVersion;

public abstract class VersionProvider {
    public static String getVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
