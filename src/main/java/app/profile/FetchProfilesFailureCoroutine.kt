/*
 * Logs the error's full stack trace under a debug tag, then emits it to the collector as a failed
 * NetworkResult.
 */
package app.profile

import android.util.Log
import com.zalsator.android.datamodel.NetworkResult
import com.zalsator.android.datamodel.Profile
import kotlinx.coroutines.flow.FlowCollector
import java.io.PrintWriter
import java.io.StringWriter

internal suspend fun FlowCollector<NetworkResult<List<Profile>>>.fetchProfilesFailure(e: Throwable) {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    // The trace is written into the StringWriter so the whole stack fits in one log line.
    e.printStackTrace(printWriter)
    printWriter.flush()
    Log.d("VIDEO_DEBUG", "FAILURE: $stringWriter")
    emit(NetworkResult.failure<List<Profile>>(e))
}
