package app.inject;

import runtime.RuntimeVersion;

public abstract class VersionProvider {
    public static String getVersion() {
        try {
            return RuntimeVersion.CURRENT.toString();
        } catch (NoClassDefFoundError ex) {
            return null;
        }
    }
}
