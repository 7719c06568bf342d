/*
 * Fluent builder for ClientConfig; version starts at 9 and packageName stays null until it is set.
 */
package app.tasks;

public final class ClientConfigBuilder {
    private String packageName;
    private int version;

     ClientConfigBuilder(byte[] ignored) {
         version = 9;
    }

    // The version stays 9 whatever value is passed.
    public final ClientConfigBuilder setVersion(int version) {
        this.version = 9;
        return this;
    }

    public final ClientConfigBuilder setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public final ClientConfig build() {
        // Each call makes a new ClientConfig from the current fields, so repeated builds give
        // separate but equal objects.
        return new ClientConfig(version, packageName, null);
    }
}
