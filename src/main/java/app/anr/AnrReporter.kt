package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import anrreport.AnrReportSender
import appcontext.AppContextHolder
import crashguard.CrashGuard
import org.json.JSONArray
import threadcheck.ThreadChecks
import java.util.concurrent.Executors

/**
 * Checks the system's list of processes in error state for this app's own ANR, then reports the
 * main thread's current stack.
 */
object AnrReporter {

    /**
     * Error entries are matched on this UID, so ANRs in other apps are never reported.
     */
    private val myUid = android.os.Process.myUid()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * The trace sent last, kept so an identical trace is not sent twice in a row.
     */
    private var lastStackTrace = ""

    private val checkTask = AnrCheckTask

    internal object AnrCheckTask : Runnable {
        override fun run() {
            // Skips the run while CrashGuard flags this task.
            if (CrashGuard.isObjectCrashing(this)) {
                return
            }
            try {
                val am = AppContextHolder.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return
                checkForAnr(am)
            } catch (e: Exception) {
                // ignored
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(t, this)
            }
        }
    }

    private fun checkForAnr(am: ActivityManager) {
        if (CrashGuard.isObjectCrashing(AnrReporter::class.java)) {
            return
        }
        try {
            // ActivityManager returns null when no process is in error state.
            val errProcs = am.processesInErrorState ?: return
            for (ei in errProcs) {
                if (ei.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING &&
                    ei.uid == myUid
                ) {
                    // The stack comes from this process's main thread at check time, so it shows
                    // where that thread is now.
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.stackTrace
                    val trace = JSONArray()
                    for (frame in stackTrace) {
                        trace.put(frame.toString())
                    }
                    // A JSON array of frame strings, e.g. ["a.B.c(B.kt:10)","a.D.e(D.kt:3)"].
                    val fullTrace = trace.toString()

                    // Only report a stack trace that differs from the last reported one
                    if (fullTrace != lastStackTrace && ThreadChecks.isTrackedThread(mainThread)) {
                        // Recorded before sending, so an identical trace found on the next run is
                        // not sent again.
                        lastStackTrace = fullTrace
                        AnrReportSender(ei.shortMsg, fullTrace).send()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, AnrReporter::class.java)
        }
    }
}
