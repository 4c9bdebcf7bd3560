/*
 * A Runnable that, when run, calls trigger on its TaskHost owner's callback, which is read at run
 * time rather than at construction.
 */
package app.util;

import tasks.TaskPayload;

public final class DeferredRunnable implements Runnable {
    public final TaskHost owner;
    public final TaskPayload argument;

    @Override
    public final void run() {
        this.owner.callback.trigger();
    }

    public DeferredRunnable(TaskHost taskHost, TaskPayload taskPayload) {
        this.owner = taskHost;
        this.argument = taskPayload;
    }
}
