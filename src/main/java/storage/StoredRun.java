package storage;

/**
 * A record entry as stored by a Database (the result of Database.findRun).
 */
public interface StoredRun {
}
