package app.scheduler;

/**
 * Posted to the scheduler's handler.
 * Notifies the owner that the scheduler is ready to start.
 */
public final class ReadyTask implements Runnable {
    public final TaskScheduler scheduler;

    public ReadyTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void run() {
        // Passes the scheduler itself so the owner can tell which job became ready.
        scheduler.callbacks.onReady(scheduler);
    }
}
