package jobs;

/**
 * A job queued on a storage.JobScheduler.
 */
public interface JobEvent {
    /**
     * Run when the queued job is flushed.
     */
    interface Callback {
    }
}
