/*
 * Options object carrying a version and a package name. Both fields are final, and equality and
 * hashing are by value, so two configs with the same fields compare and hash alike. The builder
 * method is the public way to make one.
 */
package app.tasks;

public final class ClientConfig implements com.google.android.gms.common.api.Api.ApiOptions {
    public final int version;
    public final String packageName;

    /**
     * The byte array parameter is never read.
     */
    ClientConfig(int version, String packageName, byte[] ignored) {
        this.version = version;
        this.packageName = packageName;
    }

    public static ClientConfigBuilder builder() {
        return new ClientConfigBuilder((byte[]) null);
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientConfig)) {
            return false;
        }
        ClientConfig other = (ClientConfig) obj;

        return version == other.version && common.ObjectUtils.equal(packageName, other.packageName);
    }

    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal configs give equal hash codes
        // as hash-based collections require.
        return common.ObjectUtils.hash(version, packageName);
    }
}
