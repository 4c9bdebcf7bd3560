// Stand-in for the tracker SDK's dispatch.CallbackRunnable (SDK not served): runs a runnable and
// reports anything it throws to the task owner.
package dispatch;

import app.scheduler.TaskOwner;

public final class CallbackRunnable implements Runnable {
    private final TaskOwner owner;
    private final Runnable runnable;

    public CallbackRunnable(TaskOwner owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable throwable) {
            owner.onError(Thread.currentThread(), throwable);
        }
    }
}
