package app.scheduler;

/**
 * Owner of a TaskScheduler: hears when its job is queued (ready to start), when it has finished
 * and any error its work threw.
 */
public interface TaskOwner {
    void onReady(Job job);

    void onFinished(Job job);

    void onError(Thread thread, Throwable throwable);
}
