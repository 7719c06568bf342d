/*
 * Declares scheduling a tagged JobEvent callback, flushing, and reading a JobSnapshot.
 */
package storage;

import jobs.JobEvent;
import jobs.JobSnapshot;

public interface JobScheduler {
    void flush();

    void schedule(long about, JobEvent.Callback callback, String tag);

    JobSnapshot getSnapshot();
}
