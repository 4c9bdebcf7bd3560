// Stand-in for the tracker SDK's execution.Scheduler (SDK not served): where a job's work is sent.
package execution;

public interface Scheduler {
}
