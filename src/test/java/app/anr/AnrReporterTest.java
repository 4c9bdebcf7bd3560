/*
 * Drives the ANR check against a shadowed ActivityManager whose error-state list the test
 * controls, and counts the report files each check writes. Inside SDK initialization callbacks, a
 * not-responding entry for this process is reported once. A repeat check writes nothing, and a
 * null list writes nothing. Then start() is polled until it writes a report.
 */
package app.anr;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.InstrumentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = AnrReporterTest.ErrorStateShadow.class)
public class AnrReporterTest {

    /** Answers getProcessesInErrorState with the list the test sets. */
    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        /**
         * Static so the test can change what the shadow returns between checks; null means no
         * process is in error.
         */
        static List<ActivityManager.ProcessErrorStateInfo> errors;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errors;
        }
    }

    /**
     * Deletes what it counts, so each call sees only the files written since the previous call.
     */
    private static int reportsTaken() {
        File[] files = InstrumentUtility.listAnrReportFiles();
        for (File f : files) f.delete();
        return files.length;
    }

    @Test
    public void reportsThisProcessNotRespondingOncePerStack() {
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        // The uid and the NOT_RESPONDING condition make this entry this process's own ANR.
        anr.uid = Process.myUid();
        anr.shortMsg = "Input dispatching timed out";
        ErrorStateShadow.errors = Collections.singletonList(anr);
        FacebookSdk.setApplicationId("1234");
        FacebookSdk.setClientToken("token");
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());

        List<Integer> counts = new ArrayList<>();
        // Checked inside an SDK call on the main thread, so its stack is one the reporter tracks;
        // the loop's two checks see the same stack.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication(), () -> {
            for (int i = 0; i < 2; i++) {
                AnrReporter.AnrCheckTask.INSTANCE.run();
                counts.add(reportsTaken());
            }
            ErrorStateShadow.errors = null;
            AnrReporter.AnrCheckTask.INSTANCE.run();
            counts.add(reportsTaken());
        });
        // One report from the first check, none from the second on the same stack, and none once
        // the list is null.
        assertEquals(List.of(1, 0, 0), counts);

        // start() runs the same check on its own scheduler thread.
        ErrorStateShadow.errors = Collections.singletonList(anr);
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication(), () -> {
            AnrReporter.start();
            long end = System.currentTimeMillis() + 5000;
            int taken = 0;
            // Polls every 50 ms for at most five seconds; taken stays 0 if the scheduler writes no
            // report in that time.
            while (taken == 0 && System.currentTimeMillis() < end) {
                LockSupport.parkNanos(50_000_000L);
                taken = reportsTaken();
            }
            // Cleared inside the callback, so later scheduled checks find no error.
            ErrorStateShadow.errors = null;
            counts.add(taken);
        });
        assertEquals(List.of(1, 0, 0, 1), counts);
    }
}
