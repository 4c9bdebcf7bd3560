package app.util;

/**
 * Owner of a DeferredRunnable: holds the callback whose trigger each run fires.
 */
public class TaskHost {
    public final Callback callback;

    public TaskHost(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void trigger();
    }
}
