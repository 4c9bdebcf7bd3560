/*
 * Stores the current user as JSON in shared preferences and asks a remote API for the user's
 * label. fetchLabel suspends until LabelResponseListener or LabelErrorListener resumes it, using a
 * fresh Volley queue for each call. The endpoint comes from Firebase Remote Config, and the
 * request body holds optional coordinates plus an OS marker.
 */
package app.profile

import android.content.Context
import android.text.TextUtils
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalsator.android.datamodel.Coordinates
import com.zalsator.android.datamodel.LabelResponse
import com.zalsator.android.datamodel.User
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import android.preference.PreferenceManager
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UserRepositoryImpl : ProfileRepository {

    override fun getCurrentUser(context: Context): User {
        // Reads the same ".currentUser" key that saveCurrentUser writes.
        val json = PreferenceManager.getDefaultSharedPreferences(context).getString(".currentUser", "")
        return try {
            Gson().fromJson(json, object : TypeToken<User>() {}.type)
        } catch (e: Exception) {
            // JSON that cannot be parsed gives a default User instead of an exception.
            User()
        }
    }

    override suspend fun fetchLabel(context: Context, location: Coordinates?): LabelResponse? {
        return suspendCoroutine { continuation ->
            val urlString = FirebaseRemoteConfig.getInstance().getString("api_url")
            // When no endpoint is configured, the call returns null without sending a request.
            if (TextUtils.isEmpty(urlString)) {
                continuation.resume(null)
                return@suspendCoroutine
            }
            val params = HashMap<String, String>()
            // Coordinates are sent as strings, for example latitude 52.5 becomes "52.5", and they
            // are left out when location is null.
            if (location != null) {
                params["lat"] = location.latitude.toString()
                params["lon"] = location.longitude.toString()
            }
            params["os"] = "droid"
            // A new request queue is created on every call and stopped once its request finishes.
            val requestQueue = Volley.newRequestQueue(context)
            requestQueue.addRequestFinishedListener<JSONObject> { requestQueue.stop() }
            // This constructor sends a POST when the JSON body is non-null, and the body here
            // always is.
            val request = JsonObjectRequest(
                urlString,
                JSONObject(params),
                LabelResponseListener(continuation),
                LabelErrorListener(continuation)
            )
            requestQueue.add(request)
        }
    }

    override fun saveCurrentUser(context: Context, user: User) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(".currentUser", Gson().toJson(user)).apply()
    }
}
