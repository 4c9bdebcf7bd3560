/*
 * Tests TaskScheduler on Robolectric's paused main looper, with both handler arguments set to the
 * same main-looper Handler. advance moves that looper's clock, so delayed posts run only when the
 * test lets time pass. The owner starts each job it is told is ready. The owner, the
 * ResultHolder's action and the result listener all record into heard, which gives the order of
 * callbacks.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import task.ResultHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskSchedulerTest {
    private final List<String> heard = new ArrayList<>();

    private TaskScheduler newScheduler() {
        Handler main = new Handler(Looper.getMainLooper());
        TaskOwner owner = new TaskOwner() {
            @Override public void onReady(Job job) {
                heard.add("queued");
                job.start();
            }

            @Override public void onFinished(Job job) {
                heard.add("completed");
            }

            @Override public void onError(Thread thread, Throwable throwable) {
                heard.add("error " + throwable);
            }
        };
        // Both handlers are the same main Handler, so scheduling and callbacks run in order on one
        // looper that only advance drives.
        return new TaskScheduler(main, main, Executors.newSingleThreadExecutor(), ThreadMode.UI, owner,
                new ResultHolder(() -> heard.add("ran")), ok -> heard.add("result " + ok));
    }

    private void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void delayedTaskRunsWhenDueAndTellsOwnerAndListener() {
        TaskScheduler scheduler = newScheduler();
        scheduler.schedule(250);
        // At 249 ms the 250 ms delay has not elapsed, so nothing has run and the state is still
        // SCHEDULED.
        advance(249);
        assertEquals(Job.SCHEDULED, scheduler.state);
        assertEquals(Collections.emptyList(), heard);

        advance(1);
        // The owner is told the job is ready and starts it. The task then runs, the listener gets
        // true, and the owner hears completion last.
        assertEquals(Arrays.asList("queued", "ran", "result true", "completed"), heard);
        assertEquals(Job.DISPOSED, scheduler.state);
    }

    @Test
    public void cancelledTaskNeverRunsNorReportsResult() {
        TaskScheduler scheduler = newScheduler();
        scheduler.schedule(250);
        scheduler.cancel();
        // A repeated cancel adds no second "completed" and does not disturb the disposed state.
        scheduler.cancel();
        advance(1000);
        // Cancelling still reports completion to the owner, but neither the task nor the result
        // listener is called.
        assertEquals(Collections.singletonList("completed"), heard);
        assertEquals(Job.DISPOSED, scheduler.state);
    }
}
