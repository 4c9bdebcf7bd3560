/*
 * Checks that the bridge forwards calls to an AppMeasurementDelegate. An event reaches the
 * delegate's logEvent with its origin, name and bundle, and a getter returns what the delegate
 * answers. A second case gives the bridge a delegate whose submit drops every task, so getters
 * must stop waiting on their own and return null.
 */
package analytics.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import measurement.AppMeasurementDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsBridgeTest {

    @Test
    public void eventsAndAnswersReachTheDelegate() throws Exception {
        BlockingQueue<String> events = new ArrayBlockingQueue<>(4);
        AnalyticsBridge bridge = new AnalyticsBridge(new AppMeasurementDelegate() {
            @Override
            protected void logEvent(String origin, String name, Bundle bundle) {
                events.add(origin + ":" + name + ":" + bundle.getString("item"));
            }

            @Override
            protected String getAppInstanceId() {
                return "instance-1";
            }
        });
        Bundle params = new Bundle();
        params.putString("item", "gift");
        bridge.logEvent("app", "purchase", params);
        // poll waits up to two seconds, so the check holds even if logEvent runs later on another
        // thread.
        assertEquals("app:purchase:gift", events.poll(2, TimeUnit.SECONDS));
        assertEquals("instance-1", bridge.getAppInstanceId());
    }

    @Test
    public void gettersStopWaitingWhenTheDelegateDoesNotAnswer() {
        AppMeasurementDelegate silent = new AppMeasurementDelegate() {
            @Override
            public void submit(Runnable task) {
            }
        };
        AnalyticsBridge bridge = new AnalyticsBridge(silent);
        long start = System.nanoTime();
        assertNull(bridge.getGmpAppId());
        long waitedMs = (System.nanoTime() - start) / 1_000_000;
        // These are bounds, not an exact wait: at least 45 ms shows the getter waited, and under
        // 450 ms shows it gave up rather than hanging.
        assertTrue("waited " + waitedMs, waitedMs >= 45 && waitedMs < 450);
        bridge.generateSessionId();
        // The counter still reaches 1 although submit runs nothing.
        assertEquals(1, silent.idCounter);
    }
}
