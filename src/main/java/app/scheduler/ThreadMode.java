package app.scheduler;

/**
 * Defines the thread mode to perform work.
 */
public enum ThreadMode {
    /**
     * Posts the work to the main handler.
     */
    UI(true),

    /**
     * Submits the work to the executor.
     */
    Worker(true),

    /**
     * Submits the work to the executor.
     */
    IO(false);

    /**
     * Worker and IO both run on the executor; this flag does not change that.
     */
    public final boolean isAsync;

    ThreadMode(boolean isAsync) {
        this.isAsync = isAsync;
    }
}
