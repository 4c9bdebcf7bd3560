package app.scheduler;

/**
 * Posted to the scheduler's handler.
 * Notifies the owner that the scheduler has finished.
 */
public final class FinishedTask implements Runnable {
    public final TaskScheduler scheduler;

    public FinishedTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        // Passes the scheduler itself so the owner can tell which job finished.
        scheduler.callbacks.onFinished(scheduler);
    }
}
