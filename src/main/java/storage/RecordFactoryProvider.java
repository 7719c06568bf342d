/*
 * Injection provider that builds a RecordFactory from three injected providers supplying the
 * context, the database name and the version code.
 */
package storage;

import android.content.Context;

import inject.Provider;

import singleton.ScopedProvider;

/**
 * Creates a RecordFactory from a context, a database name and a version code.
 *
 */
public final class RecordFactoryProvider implements ScopedProvider<RecordFactory> {
    private final Provider<Context> contextProvider;
    private final Provider<String> stringProvider;
    private final Provider<Integer> intProvider;

    public RecordFactoryProvider(Provider<Context> provider, Provider<String> provider2, Provider<Integer> versionProvider) {
        this.contextProvider = provider;
        this.stringProvider = provider2;
        this.intProvider = versionProvider;
    }

    public static RecordFactoryProvider of(Provider<Context> provider, Provider<String> provider2, Provider<Integer> versionProvider) {
        return new RecordFactoryProvider(provider, provider2, versionProvider);
    }

    /**
     * Builds a factory directly from plain values; get delegates here, and it can be called
     * without any providers.
     */
    public static RecordFactory create(Context context, String databaseName, int versionCode) {
        return new RecordFactory(context, databaseName, versionCode);
    }

    @Override // inject.Provider
    public RecordFactory get() {
        // Each call reads all three providers again and returns a new RecordFactory; a null
        // version Integer throws NullPointerException at intValue.
        return create((Context) this.contextProvider.get(), (String) this.stringProvider.get(), ((Integer) this.intProvider.get()).intValue());
    }
}
