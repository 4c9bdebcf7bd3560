// Stand-in for the tracker SDK's tasks.JobBase (SDK not served): base of a named job run on a
// scheduler in a thread mode for its manager.
package tasks;

import app.scheduler.ThreadMode;
import execution.Scheduler;

public abstract class JobBase {
    public final String name;
    public final Scheduler scheduler;
    public final ThreadMode mode;
    public final JobManager manager;

    protected JobBase(String name, Scheduler scheduler, ThreadMode mode, JobManager manager) {
        this.name = name;
        this.scheduler = scheduler;
        this.mode = mode;
        this.manager = manager;
    }

    public abstract void runJob();

    public abstract boolean isReady();

    public abstract long getDelayMillis();
}
