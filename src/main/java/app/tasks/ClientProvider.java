/*
 * Static factory that wraps a context and a ClientConfig in a new ClientImplFactory, typed as
 * ClientApi.
 */
package app.tasks;

import android.content.Context;

public abstract class ClientProvider {
    public static ClientApi create(Context context, ClientConfig config) {
        return new ClientImplFactory(context, config);
    }
}
