/*
 * Lazily creates one TaskClient per process and caches it. The first call builds a config from the
 * application's package name. It then combines platform services, the clock and a ServiceDelegate
 * into a ServiceImpl. Later calls return the cached instance.
 */
package app.tasks;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ClientFactory {
    private static final AtomicReference instance = new AtomicReference();

    public static TaskClient getInstance(Application application) {
        AtomicReference atomicReference = instance;
        TaskClient client = (TaskClient) atomicReference.get();
        // Fast path: the reference only ever moves from null to a client, so once it is set it is
        // returned without building anything.
        if (client != null) {
            return client;
        }
        ClientConfigBuilder builder = ClientConfig.builder();
        builder.setVersion(9);
        builder.setPackageName(application.getPackageName());
        ClientConfig config = builder.build();
        platform.PlatformServices services = platform.PlatformServices.get(application);
        time.Clock clock = time.Clock.getInstance();
        ServiceDelegate proxy = new ServiceDelegate(application, services, new ApplicationHolder(application, config));
        // If two threads race, each builds a ServiceImpl but only the first compareAndSet stores
        // its object. Both threads then return the stored one, and the other object is dropped.
        atomicReference.compareAndSet(null, new ServiceImpl(application, services, clock, proxy));
        return (TaskClient) base.Checks.checkNotNull((TaskClient) atomicReference.get());
    }
}
