// Stand-in for the tracker SDK's tasks.JobManager (SDK not served): the manager a job belongs to.
package tasks;

public interface JobManager {
}
