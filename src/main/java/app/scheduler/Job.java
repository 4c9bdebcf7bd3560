package app.scheduler;

public interface Job {
    // states in order of progression
    int IDLE = 1;
    int SCHEDULED = 2;
    int READY = 3;
    int EXECUTING = 4;
    int DISPOSED = 5;

    boolean isReady();

    /**
     * TaskScheduler ignores this call unless isReady() currently returns true.
     */
    void start();
}
