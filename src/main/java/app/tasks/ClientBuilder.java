/*
 * Factory that the service API framework calls to create a client. It casts the options it
 * receives to ClientConfig and passes them, with the context, looper, params and callbacks, to a
 * new ClientImpl.
 */
package app.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

final class ClientBuilder extends api.ServiceApi.BuilderBase {
    public final api.ServiceApi.Client createClient(Context context, Looper looper, common.ClientParams clientParams, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options must be a ClientConfig or null; any other type throws ClassCastException
        // here.
        ClientConfig clientSettings = (ClientConfig) options;
        return new ClientImpl(context, looper, clientParams, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
