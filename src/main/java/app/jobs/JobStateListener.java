package app.jobs;

/**
 * Type of the job state a JobConfig hands on; JobState is one.
 */
public interface JobStateListener {
}
