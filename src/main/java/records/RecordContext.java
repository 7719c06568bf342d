package records;

/**
 * The context records are kept under in a storage.Database.
 */
public interface RecordContext {
}
