package app.scheduler;

import android.os.Handler;

import task.ResultHolder;
import task.TaskBody;
import task.TaskInterruptedException;
import dispatch.CallbackRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Asynchronous task with a foreground callback.
 */
public final class TaskScheduler implements Job {
    // locks for synchronization operations
    public final Object stateLock = new Object();
    /**
     * Held by WorkTask for the whole body run.
     */
    public final Object resultLock = new Object();

    // fields from construction
    public final Handler handler;
    public final Handler mainHandler;
    public final ExecutorService executor;

    public final ThreadMode mode;
    public final TaskOwner callbacks;

    public final ResultHolder resultHolder;
    public final ResultListener listener;

    // runnables required for each operation
    public final CallbackRunnable workTask;
    public final CallbackRunnable delayTask;
    public final CallbackRunnable completeTask;

    // state synchronized with other operations
    public volatile int state = Job.IDLE;
    /**
     * Written by WorkTask off the handler thread and read by CompleteTask; volatile covers that
     * hand-off.
     */
    public volatile boolean succeeded = false;

    // submitted work, kept for cancellation
    public Future<?> pendingFuture = null;

    /**
     * Initializes a new TaskScheduler instance.
     *
     * @param handler      The handler that receives the scheduler's callbacks.
     * @param mainHandler  The handler that runs the work in UI mode.
     * @param executor     The executor that runs the work in other modes.
     * @param mode         Thread mode selecting where the work runs.
     * @param callbacks    The owner notified of state changes.
     * @param resultHolder The holder of the work to perform.
     * @param listener     The listener notified upon job completion.
     */
    public TaskScheduler(Handler handler, Handler mainHandler, ExecutorService executor, ThreadMode mode, TaskOwner callbacks,
                         ResultHolder resultHolder, ResultListener listener) {
        this.handler = handler;
        this.mainHandler = mainHandler;
        this.executor = executor;

        this.mode = mode;
        this.callbacks = callbacks;

        this.resultHolder = resultHolder;
        this.listener = listener;

        // Each runnable is built once so removeCallbacks in reset() can match the instance that
        // was posted.
        workTask = new CallbackRunnable(callbacks, new WorkTask());
        delayTask = new CallbackRunnable(callbacks, new DelayTask());
        completeTask = new CallbackRunnable(callbacks, new CompleteTask());
    }

    /**
     * Cancels all operations and notifies when the scheduler is finished.
     */
    public final void cancel() {
        // prevent the finish notification from being posted for repeat actions
        synchronized (stateLock) {
            // Every state before DISPOSED can be cancelled; a repeat cancel returns here, so
            // FinishedTask posts once per run.
            if (!isIdle() && !isScheduled() && !isReady() && !isExecuting()) {
                return;
            }

            // reset state and prompt FinishedTask
            reset();
            // Overwrites reset()'s IDLE while stateLock is still held, so the lock-taking checks
            // never see IDLE here.
            state = Job.DISPOSED;
        }

        // notify that the scheduler has finished
        handler.post(new CallbackRunnable(callbacks, new FinishedTask(this)));
    }

    /**
     * Resets the current state and cancels all async operations.
     */
    public final void reset() {
        // Leaves IDLE with no pending callbacks or future, whatever state came before.
        synchronized (stateLock) {
            state = Job.IDLE;
            succeeded = false;

            // Waits for any thread currently inside a resultHolder monitor before cancelling.
            synchronized (resultHolder) {
                // only acquires and releases the holder's lock
            }

            // cancel delayed schedule
            handler.removeCallbacks(delayTask);

            // cancel pending completion
            handler.removeCallbacks(completeTask);

            // cancel scheduled work task
            mainHandler.removeCallbacks(workTask);
            // cancel(false) does not interrupt a body already running; WorkTask then sees the
            // state change and skips completion.
            if (pendingFuture != null) {
                pendingFuture.cancel(false);
                pendingFuture = null;
            }
        }
    }

    /**
     * Schedules a new operation that will be sent to foreground.
     *
     * @param ms Time in milliseconds to delay the schedule.
     */
    public final void schedule(long ms) {
        synchronized (stateLock) {
            if (!isIdle() && !isDisposed()) {
                // only idle or finished schedulers can be scheduled
                return;
            }

            synchronized (resultHolder) {
                // only acquires and releases the holder's lock
            }

            // A zero or negative delay skips SCHEDULED and posts ReadyTask at once; schedule(250)
            // instead waits 250 ms for DelayTask.
            if (ms <= 0) {
                state = Job.READY;

                handler.post(new CallbackRunnable(callbacks, new ReadyTask(this)));
                return;
            }

            // set scheduled flag and delay
            state = Job.SCHEDULED;
            handler.postDelayed(delayTask, ms);
        }
    }

    /**
     * Schedules a new operation that will be sent to foreground immediately.
     */
    public final void scheduleNow() {
        schedule(0);
    }

    /**
     * The state checks re-enter stateLock; Java monitors are reentrant, so calling them while
     * holding it cannot deadlock.
     */
    private boolean isIdle() {
        synchronized (stateLock) {
            return (state == Job.IDLE);
        }
    }

    private boolean isScheduled() {
        synchronized (stateLock) {
            return (state == Job.SCHEDULED);
        }
    }

    @Override
    public final boolean isReady() {
        synchronized (stateLock) {
            return (state == Job.READY);
        }
    }

    @Override
    public final void start() {
        synchronized (stateLock) {
            // Only a READY job starts; repeat calls then see EXECUTING and return.
            if (!isReady()) {
                return;
            }

            // mark as executing
            state = Job.EXECUTING;

            // Any mode other than UI is submitted, and the future is kept so reset() can cancel
            // it.
            if (mode == ThreadMode.UI) {
                // post the work to the main handler
                mainHandler.post(workTask);
            } else {
                // submit the task to the executor
                pendingFuture = executor.submit(workTask);
            }
        }
    }

    public final boolean isExecuting() {
        synchronized (stateLock) {
            return (state == Job.EXECUTING);
        }
    }

    private boolean isDisposed() {
        synchronized (stateLock) {
            return (state == Job.DISPOSED);
        }
    }

    /**
     * Runs on the handler after the schedule delay.
     */
    public final class DelayTask implements Runnable {
        @Override
        public final void run() {
            // mark the scheduled job as ready
            synchronized (stateLock) {
                // Any other state is left untouched; only a still-scheduled job becomes READY.
                if (isScheduled()) {
                    state = Job.READY;
                }
            }

            // notify that the job is ready to start
            callbacks.onReady(TaskScheduler.this);
        }
    }

    /**
     * Runs the task body on the main handler or the executor.
     */
    public final class WorkTask implements Runnable {
        @Override
        public final void run() {
            // A run that begins after cancel or reset does nothing and posts no completion.
            if (!isExecuting()) {
                return;
            }

            try {
                // run the task body under the result lock
                synchronized (resultLock) {
                    // A null body still counts as success.
                    final TaskBody body = resultHolder.body;
                    if (body != null) {
                        body.execute();
                    }

                    // check whether the scheduler was cancelled meanwhile
                    if (!isExecuting()) {
                        // Returning here skips completeTask, so a run cancelled or reset mid-body
                        // reports no result.
                        return;
                    }

                    // successful complete
                    succeeded = true;
                }
            } catch (TaskInterruptedException ignored) {
                // Interruption counts as failure but is not reported as an error.
                succeeded = false;
            } catch (Throwable throwable) {
                succeeded = false;
                // Other throwables, including Errors, are reported with the thread they ran on.
                callbacks.onError(Thread.currentThread(), throwable);
            }

            // work completed anyway
            handler.post(completeTask);
        }
    }

    /**
     * Invoked when execution completed
     */
    public final class CompleteTask implements Runnable {
        @Override
        public final void run() {
            boolean isSuccess;
            synchronized (stateLock) {
                // A cancel between the end of work and this run leaves DISPOSED; returning avoids
                // a second finish notification.
                if (!isExecuting()) {
                    return;
                }

                isSuccess = succeeded;
                // DISPOSED lets schedule() reuse the scheduler and turns cancel() into a no-op.
                state = Job.DISPOSED;
            }

            // notify as listener if needed
            if (listener != null) {
                // The result is delivered before onFinished, both outside stateLock.
                listener.onResult(isSuccess);
            }

            // the job has finished
            callbacks.onFinished(TaskScheduler.this);
        }
    }
}
