package singleton;

import provider.Provider;

public interface ScopedProvider extends Provider {}
