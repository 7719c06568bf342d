package storage;

import android.content.Context;

/**
 * What RecordFactoryProvider builds: the context, database name and version code of a record store.
 */
public final class RecordFactory {
    final Context context;
    final String databaseName;
    final int versionCode;

    RecordFactory(Context context, String databaseName, int versionCode) {
        this.context = context;
        this.databaseName = databaseName;
        this.versionCode = versionCode;
    }
}
