package singleton;

import inject.Provider;

public interface ScopedProvider extends Provider {}
