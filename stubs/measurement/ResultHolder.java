// Stand-in for Play services measurement's result receiver (play-services-measurement is not served):
// a task hands it one answer, a caller waits for it a bounded time.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultHolder {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Object result;

    void deliver(Object value) {
        result = value;
        answered.countDown();
    }

    public Object awaitResult(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return result;
    }

    public String awaitString(long timeoutMillis) {
        return valueAs(awaitResult(timeoutMillis), String.class);
    }

    public static <T> T valueAs(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
