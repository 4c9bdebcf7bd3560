/*
 * Reads the label fields from a Volley JSON reply and resumes the waiting coroutine with a
 * LabelResponse, or with null when required fields are missing.
 */
package app.profile

import android.util.Log
import com.android.volley.Response
import com.zalsator.android.datamodel.LabelResponse
import com.zalsator.android.datamodel.UserType
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LabelResponseListener<T>(private val continuation: Continuation<LabelResponse?>) : Response.Listener<T> {

    override fun onResponse(response: T) {
        // The generic response is cast to JSONObject, so this listener expects a JSON object
        // reply.
        val jsonResponse = response as JSONObject?
        Log.d("LOG", "Response: $jsonResponse")

        if (jsonResponse != null) {
            val isWebview: Boolean
            val frontendUrl: String
            var url: String = ""

            // "data.user.label" and "data.user.frontent_url" are required, and a JSONException
            // here resumes with null.
            try {
                val data = jsonResponse.get("data") as JSONObject
                val user = data.get("user") as JSONObject
                // Only the exact label "webview" gives WEBVIEW; any other value gives NATIVE.
                isWebview = "webview" == user.get("label")
                frontendUrl = user.get("frontent_url").toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                continuation.resume(null)
                return
            }

            // "url2" is optional, and url stays empty when it is missing or cannot be read.
            try {
                 url = ((jsonResponse.get("data") as JSONObject).get("user") as JSONObject).get("url2").toString()

            } catch (ignored : Exception   ) {
            }

            try {
                // "fraud" is required and must hold a Boolean value.
                val isFraud = ((jsonResponse.get("data") as JSONObject).get("user") as JSONObject).get("fraud") as Boolean

                val userType = if (isWebview) UserType.WEBVIEW else UserType.NATIVE
                continuation.resume(LabelResponse(userType, frontendUrl, url, isFraud))
            } catch (e: JSONException) {
                e.printStackTrace()
                continuation.resume(null)
            }
        }
    }
}
