package app.io;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

/**
 * A timeout enforced by a shared background watchdog thread, which calls {@link #timedOut} once the
 * timeout elapses. Subclasses should override {@link #timedOut} to close the IO sources that are
 * causing the timeout.
 */
public class Timeout extends okio.Timeout {

    /** Head of the queue of pending timeouts. */
    public static Timeout head;

    /**
     * True if this node is currently in the queue.
     */
    public boolean inQueue;

    /**
     * The next node in the linked list.
     */
    public Timeout next;

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    public long timeoutAt;

    /**
     * Removes the first timed-out node from the queue and returns it, waiting for it if needed.
     * Returns null if the wait ended without a timed-out node, or the head node itself if the queue
     * stayed empty for the idle timeout. Callers must be synchronized on {@code Timeout.class}.
     */
    public static Timeout removeHead() throws InterruptedException {
        // head is a sentinel with no timeout of its own. Real entries start at head.next, sorted
        // by timeoutAt.
        Timeout result = head.next;

        // If the head is the only element, wait until a new element arrives.
        if (result == null) {
            long startNanos = System.nanoTime();
            // wait releases the Timeout.class monitor, and a notify from enter can end it early.
            Timeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // Both checks are needed, so that a notify or spurious wakeup on an empty queue does
            // not end the watchdog before the full idle period.
            return head.next == null && (System.nanoTime() - startNanos) >= IDLE_TIMEOUT_NANOS
                ? head
                : null;
        }

        long waitNanos = result.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            // The next element isn't ready yet. Wait a bit longer and return null. We'll be called again
            // and see if we're ready then!
            long waitMillis = waitNanos / 1000000L;
            // Splits the remaining nanoseconds for wait(millis, nanos). Example: 2500000 ns waits
            // 2 ms plus 500000 ns.
            Timeout.class.wait(waitMillis, (int) (waitNanos - waitMillis * 1000000L));
            return null;
        }

        // A normal element! Unlink and return it.
        head.next = result.next;
        result.next = null;
        return result;
    }

    /**
     * Background thread that calls {@link #timedOut} on nodes whose timeout has elapsed.
     */
    public static final class WatchdogThread extends Thread {

        public WatchdogThread() {
            super("Okio Watchdog");
            // A daemon thread, so an idle watchdog never keeps the JVM running.
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Timeout timedOut;
                    // The lock is held only to take a node. timedOut runs after it is released, so
                    // a slow override does not block enter or exit.
                    synchronized (Timeout.class) {
                        timedOut = removeHead();

                        // Didn't find a node to interrupt. Try again.
                        if (timedOut == null) continue;

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to enter().
                        if (timedOut == head) {
                            // Cleared under the lock so the next enter sees null and starts a new
                            // watchdog with a new sentinel.
                            head = null;
                            return;
                        }
                    }

                    // Close the timed out node.
                    timedOut.timedOut();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Duration in milliseconds for which the watchdog thread idles before it exits.
     */
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);

    /**
     * Duration in nanoseconds for which the watchdog thread idles before it exits.
     */
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /**
     * Schedules this timeout with the watchdog thread.
     *
     * @throws IllegalStateException if already entered
     */
    public final void enter() {
        // A second enter before exit would link the node into the list twice.
        if (inQueue) throw new IllegalStateException("Unbalanced enter/exit");
        long timeoutNanos = this.timeoutNanos();
        boolean hasDeadline = this.hasDeadline();
        if (timeoutNanos == 0 && !hasDeadline) {
            return; // No timeout and no deadline? Don't bother with the queue.
        }
        // Set before locking; cancelScheduled checks it first to decide whether to search the
        // queue at all.
        inQueue = true;

        synchronized (Timeout.class) {
            // The first enter, or the first after a watchdog exited, creates the sentinel and the
            // thread.
            if (head == null) {
                head = new Timeout();
                new WatchdogThread().start();
            }

            long startNanos = System.nanoTime();
            // Example: a 5 s timeout with a deadline 3 s away schedules at startNanos plus 3 s.
            if (timeoutNanos != 0 && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // Math.min() is undefined for absolute values, but meaningful for relative ones.
                timeoutAt = startNanos + Math.min(timeoutNanos, deadlineNanoTime() - startNanos);
            } else if (timeoutNanos != 0) {
                timeoutAt = startNanos + timeoutNanos;
            } else if (hasDeadline) {
                // The deadline is already an absolute nanoTime value, so it is used unchanged.
                timeoutAt = deadlineNanoTime();
            } else {
                throw new AssertionError();
            }

            // Insert the node in sorted order.
            long remainingNanos = timeoutAt - startNanos;
            // Compares offsets from startNanos rather than raw values, so ordering survives
            // nanoTime wraparound. Equal offsets go after existing nodes.
            Timeout prev = head;
            while (true) {
                if (prev.next == null || remainingNanos < prev.next.timeoutAt - startNanos) {
                    next = prev.next;
                    prev.next = this;
                    if (prev == head) {
                        Timeout.class.notify(); // Was the head? Notify the watchdog thread that it should wake up.
                    }
                    break;
                }
                prev = prev.next;
            }
        }
    }

    /**
     * Returns a timeout exception caused by {@code cause} if the timeout elapsed. Otherwise this
     * returns cause unchanged.
     */
    public final IOException exit(IOException cause) {
        // Call once per enter. A repeated call returns cause, since inQueue is already cleared.
        if (!cancelScheduled()) return cause;
        return newTimeoutException(cause);
    }

    /**
     * Called by the watchdog thread when the timeout has been reached. The default implementation
     * does nothing.
     */
    public void timedOut() {
    }

    /**
     * Returns an {@link IOException} to represent a timeout.
     */
    public IOException newTimeoutException(IOException cause) {
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    /**
     * Throws an IOException if {@code throwOnTimeout} is {@code true} and a timeout occurred.
     */
    public final void exit(boolean throwOnTimeout)
        throws IOException {
        // cancelScheduled runs first even when throwOnTimeout is false, so the node always leaves
        // the queue.
        if (cancelScheduled() && throwOnTimeout) {
            throw newTimeoutException(null);
        }
    }

    /**
     * Returns true if the timeout occurred.
     */
    public final boolean cancelScheduled() {
        // If scheduled, remove ourselves from the watchdog's queue.
        if (!inQueue) return false;
        // Cleared before the search, so a repeated exit returns false without taking the lock.
        inQueue = false;

        synchronized (Timeout.class) {
            // Finding the node still linked means the watchdog has not taken it, so no timeout
            // occurred.
            for (Timeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = this.next;
                    this.next = null;
                    return false;
                }
            }

            // Not found. The watchdog thread already removed it from the queue, so the timeout elapsed.
            return true;
        }
    }
}
