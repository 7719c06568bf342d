package records;

/**
 * One record handed to a storage.Database.
 */
public interface RecordEntry {
}
