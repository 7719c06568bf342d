package storage;

import android.content.Context;

import inject.Provider;

import base.Checks;
import singleton.ScopedProvider;

/**
 * Provides the name derived from a Context.
 *
 */
public final class ContextNameProvider implements ScopedProvider<String> {
    private final Provider<Context> contextProvider;

    public ContextNameProvider(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextNameProvider create(Provider<Context> provider) {
        return new ContextNameProvider(provider);
    }

    /**
     * The name from StorageModule.nameFor is passed through Checks.checkNotNull before it is returned.
     */
    public static String databaseName(Context context) {
        return (String) Checks.checkNotNull(StorageModule.nameFor(context));
    }

    @Override // inject.Provider
    public String get() {
        // The Context is fetched again on every call.
        return databaseName((Context) this.contextProvider.get());
    }
}
