package tasks;

/**
 * The argument a DeferredRunnable carries; its run does not read it.
 */
public interface TaskPayload {
}
