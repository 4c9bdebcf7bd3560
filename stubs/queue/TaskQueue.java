// Stand-in for the tracker SDK's queue.TaskQueue (SDK not served): a queue of a job's tasks bound
// to the scheduler that runs them.
package queue;

import execution.Scheduler;

public final class TaskQueue {
    public final Scheduler scheduler;

    public TaskQueue(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
