package storage;

import android.content.Context;

/**
 * Names the record database of an app.
 */
public final class StorageModule {
    private StorageModule() {
    }

    public static String nameFor(Context context) {
        return context.getPackageName() + ".records";
    }
}
