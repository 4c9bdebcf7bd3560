/*
 * Polls the system for this app's processes in a not-responding error state and saves the main
 * thread's stack as instrument data. start() schedules AnrCheckTask on a single-thread scheduler.
 * Each run gets the ActivityManager and passes it to checkForAnr, which turns the main-thread
 * frames into a JSON string. lastStackTrace carries the last saved trace from one run to the next.
 * The task and checkForAnr both check CrashShieldHandler first and pass Throwables to it.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrReporter {

    /**
     * Compared with each error entry's uid, so only this app's entries count.
     */
    private val myUid = android.os.Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Only read and written inside checkForAnr, which runs on the one scheduler thread.
     */
    private var lastStackTrace = ""

    private val checkTask = AnrCheckTask

    /** Runs the check task on the scheduler every 500 ms, starting now. */
    @JvmStatic
    fun start() {
        // With a fixed delay, the 500 ms count from the end of one run to the start of the next,
        // and each call to start adds another schedule.
        scheduler.scheduleWithFixedDelay(checkTask, 0, 500, TimeUnit.MILLISECONDS)
    }

    internal object AnrCheckTask : Runnable {
        override fun run() {
            // Skips the run while CrashShieldHandler flags this task.
            if (CrashShieldHandler.isObjectCrashing(this)) {
                return
            }
            try {
                val am = FacebookSdk.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
                checkForAnr(am)
            } catch (e: Exception) {
                // ignored
            } catch (t: Throwable) {
                // Plain Exceptions are dropped by the catch above, so only other Throwables, such
                // as Errors, reach CrashShieldHandler.
                CrashShieldHandler.handleThrowable(t, this)
            }
        }
    }

    private fun checkForAnr(am: ActivityManager) {
        if (CrashShieldHandler.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // A null list means no process is in an error state, so the check ends.
            val errProcs = am.processesInErrorState ?: return
            for (ei in errProcs) {
                if (ei.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    ei.uid == myUid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.stackTrace
                    val trace = JSONArray()
                    // Each frame becomes one string element, so the trace serializes as a JSON
                    // array of frame strings.
                    for (frame in stackTrace) {
                        trace.put(frame.toString())
                    }
                    val fullTrace = trace.toString()

                    // Only report a stack trace that differs from the last reported one
                    if (fullTrace != lastStackTrace && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                        // Updated only when a trace is saved, so a trace that fails the thread
                        // check never blocks a later save of the same trace.
                        lastStackTrace = fullTrace
                        InstrumentData.Builder.build(ei.shortMsg, fullTrace).save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
