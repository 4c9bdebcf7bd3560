// Stand-in for the tracker SDK's execution.Executor (SDK not served): a scheduler that runs
// posted runnables.
package execution;

public interface Executor extends Scheduler {
    void post(Runnable runnable);
}
