package jobs;

/**
 * What storage.JobScheduler.getSnapshot() returns.
 */
public interface JobSnapshot {
}
