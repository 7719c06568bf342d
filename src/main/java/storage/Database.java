/*
 * Declares record storage: listing, existence checks and counts per RecordContext, bulk insert and
 * delete, run lookup and period updates; extends Closeable, so it is closed like any Closeable.
 */
package storage;

import records.RecordContext;
import records.RecordEntry;

import java.io.Closeable;

public interface Database extends Closeable {
    Iterable getAll();

    boolean exists(RecordContext cn);

    long countFor(RecordContext cn);

    Iterable getAllFor(RecordContext cn);

    void deleteAll(Iterable iterable);

    StoredRun findRun(RecordContext cn, RecordEntry entry);

    int countAll();

    void insertAll(Iterable iterable);

    void updatePeriod(RecordContext cn, long period);
}
