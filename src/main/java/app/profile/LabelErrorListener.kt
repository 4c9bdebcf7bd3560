/*
 * Reports a failed Volley request to a suspended coroutine by resuming it with null.
 */
package app.profile

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.zalsator.android.datamodel.LabelResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Shares its continuation with a LabelResponseListener, so a single request resumes it once
 * through either path.
 */
class LabelErrorListener(private val continuation: Continuation<LabelResponse?>) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        Log.d("LOG", "Response: $error")
        continuation.resume(null)
    }
}
