/*
 * Adapts one target object to several callback interfaces at once: store function, listener event,
 * codec scorer, bundle listener, deferred handler, success continuation, request callback and
 * value observer. In the methods that serve more than one role, the constructor's kind picks the
 * branch. Every branch casts the target and arguments to the types it expects without checking, so
 * a kind paired with the wrong target fails with ClassCastException when the callback runs. The
 * branches post gzip-compressed JSON and map the HTTP result to a response, group cursor rows into
 * a map of sets, forward player events to listeners, and react to view model values by navigating
 * and toggling views. No state is kept beyond the two constructor values.
 */
package app.wrapper.dispatch

import android.database.Cursor
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import app.viewmodel.jobs.LoginState
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.sexting.apps.near.me.free.R
import com.zalsator.android.MainActivity
import com.zalsator.android.datamodel.User
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.fragments.CardStackFragment
import com.zalsator.android.fragments.LoginFragment
import com.zalsator.android.fragments.MyProfileFragment
import com.zalsator.android.fragments.StartFragment
import connector.Connector
import directions.UserDirections
import events.BundleListener
import mediacodec.CodecUtil
import persistence.EventStore
import player.PlayerImpl
import relay.BundleRelay
import requests.RequestDispatcher
import requests.RequestRegistry
import requests.RequestTracker
import tasks.ResultSink
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// One instance serves a single callback; kind selects which one.
class MultiCallback(val target: Any, val kind: Int):
    EventStore.Function<Any?, Any?>,
    ListenerSet.Event<Any>,
    CodecUtil.Scorer,
    BundleListener,
    Deferred.DeferredHandler<Connector>,
    SuccessContinuation<Any?, Any?>,
    RequestDispatcher.Callback,
    Observer<Any?>
{
    /**
     * Kind 0 sends the request and always returns from inside its branch with a response. Any
     * other kind fills the target map from the cursor and falls through to return null.
     */
    override fun apply(input: Any?): Any? {
        when(kind)
        {
            0 -> {
                val backend = target as HttpBackend
                val request = input as HttpBackend.Request

                Logging.d("CctTransportBackend", "Making request to: %s", request.url)
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so the 301, 302 and 307 branch below
                // can return the Location to the caller instead.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is set only when the request carries a key.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // The body is gzip-compressed while it is being encoded.
                try {
                    // The inner use closes the GZIP stream first, which writes the gzip trailer
                    // before the connection's output stream is closed.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.encoder.encode(request.body, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // Connection failures become status 500 with no redirect and zero wait instead
                    // of an exception. Both clauses sit before the IOException clause because
                    // these exceptions are IOException subclasses and would otherwise map to 400.
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpBackend.Response(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpBackend.Response(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpBackend.Response(400, null, 0L)
                } catch (e: IOException) {
                    // Any other IOException raised while writing the body is reported as 400, the
                    // same as an encoding failure.
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpBackend.Response(400, null, 0L)
                }

                // Reading responseCode waits for the server's reply, and it is outside the try
                // block. An IOException thrown here is not turned into a response and propagates
                // to the caller.
                val responseCode = connection.responseCode
                Logging.d("CctTransportBackend", "Status Code: %d", responseCode)
                Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                // Only 301, 302 and 307 count as redirects. Any other status, such as 303 or 404,
                // takes the non-redirect path.
                return if (!(responseCode == 302 || responseCode == 301 || responseCode == 307)) {
                    // A status such as 503 returns that code with no body parsed, no redirect and
                    // a wait of 0.
                    if (responseCode != 200) {
                        return HttpBackend.Response(responseCode, null, 0L)
                    }
                    // For a 200 reply, the body is parsed as JSON and only its
                    // nextRequestWaitMillis is kept. For example, a wait of 60000 gives
                    // Response(200, null, 60000).
                    connection.inputStream.use { inputStream ->
                        val stream: InputStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                        stream.use {
                            val waitMillis = LogResponse.fromJson(
                                BufferedReader(InputStreamReader(stream))
                            ).nextRequestWaitMillis
                            HttpBackend.Response(responseCode, null, waitMillis)
                        }
                    }
                } else {
                    // Redirects hand the new location back to the caller.
                    HttpBackend.Response(responseCode, URL(connection.getHeaderField("Location")), 0L)
                }
            }
            else -> {
                // Rows are grouped by the long in column 0, and each row adds an entry built from
                // columns 1 and 2 to that key's set. For example, rows (7, a, b) and (7, c, d)
                // give key 7 with two entries. The cursor is read from its current position and is
                // not closed here.
                val metadata = target as MutableMap<Long, MutableSet<EventStore.Entry>>
                val cursor = input as Cursor

                while (cursor.moveToNext()) {
                    val key = cursor.getLong(0)
                    var set = metadata[key]
                    // The first row for a key creates and stores its set, so later rows with the
                    // same key add to that set.
                    if (set == null) {
                        set = HashSet()
                        metadata[key] = set
                    }
                    set.add(EventStore.Entry(cursor.getString(1), cursor.getString(2)))

                }
            }
        }

        // Only the cursor branch gets here; its result is the filled target map, not this return
        // value.
        return null
    }

    /**
     * Delivers one event to one listener. Kind 2 sends the player's media metadata, kind 3 sends
     * the stored video size, and any other kind reports the player released with the stored event
     * time.
     */
    override fun invoke(receiver: Any) {
        when(kind)
        {
            2 -> {
                val componentListener = target as PlayerImpl.ComponentListener
                val listener = receiver as Player.Listener
                // The metadata is read from the player when each listener is invoked, not when
                // this event object was built.
                listener.onMediaMetadataChanged(componentListener.player.mediaMetadata)
            }
            3 -> {
                val dimensions = target as VideoSize
                val listener = receiver as Player.Listener
                listener.onVideoSizeChanged(dimensions)
            }
            else -> {
                val listener = receiver as AnalyticsListener

                listener.onPlayerReleased(target as AnalyticsListener.EventTime)
            }
        }
    }

    /**
     * The tracker is removed from the shared registry before the result's value is handed to the
     * sink, so the removal happens even if delivery throws. Kind is not consulted.
     */
    override fun deliverResult(first: Any?, second: Any?) {
        val tracker = target as RequestTracker
        val sink = first as ResultSink<Any?>
        val result = second as RequestTracker.Result
        RequestRegistry.instance.remove(tracker)
        sink.deliver(result.value())
    }

    /**
     * Kind 12 handles the card stack's location flag, 13 the login state, 14 the profile user, and
     * any other kind the start screen's loading flag.
     */
    override fun onChanged(value: Any?) {
        when(kind)
        {
            12 -> {
                val fragment = target as CardStackFragment
                val show = value as Boolean
                if (show) {
                    // The flag is reset before navigating, so when the observer is called again
                    // with false it does nothing and the navigation is not repeated.
                    fragment.viewModel.navigateToLocation.value = false
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_cardStackFragment_to_locationFragment, Bundle(), null)
                    val activity = fragment.activity as MainActivity
                    val binding = activity.binding
                    // The bottom bar is hidden after leaving for the location screen; if the
                    // activity has no binding, this step is skipped.
                    val view: View? = binding?.bottomNavigation
                    view?.visibility = View.GONE
                }
            }
            13 -> {
                val fragment = target as LoginFragment
                // A null state hides the loading layout and shows neither the toast nor navigates.
                val status = value as LoginState?
                val view: View? = fragment.binding?.loadingLayout
                view?.visibility = if (status == LoginState.RUNNING) View.VISIBLE else View.GONE
                if (status == LoginState.FAILED) {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.login_error_message),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                if (status == LoginState.SUCCESS) {
                    // On success, a fresh user with type NATIVE and showRate false is passed as
                    // the navigation argument.
                    val user = User()
                    user.type = UserType.NATIVE
                    user.showRate = false
                    val directions = UserDirections(user)
                    NavHostFragment.findNavController(fragment).navigate(directions)
                }
            }
            14 -> {
                val fragment = target as MyProfileFragment
                val user = value as User
                // A user of type NONE sends the profile screen back to the start screen and hides
                // the bottom bar. Any other type fills the profile fields.
                if (user.type == UserType.NONE) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_myProfileFragment_to_startFragment, Bundle(), null)
                    val activity = fragment.activity as MainActivity
                    val binding = activity.binding
                    val view: View? = binding?.bottomNavigation
                    view?.visibility = View.GONE
                } else {
                    val binding = fragment.binding
                    // The header joins name and age with two spaces; for example, age 25 gives the
                    // name, two spaces, then 25.
                    binding?.nameAgeText?.text = user.name + "  " + user.age
                    binding?.nameInput?.let { nameText ->
                        nameText.setText(user.name ?: "")
                    }
                    binding?.ageInput?.let { ageText ->
                        ageText.setText(user.age.toString())
                    }
                }
            }
            else -> {
                val fragment = target as StartFragment
                // Both null and false hide the loading layout, and only true shows it. If there is
                // no binding or layout, nothing changes.
                val loading = value as Boolean?
                val view: View? = fragment.binding?.loadingLayout
                if (view != null) {
                    if (loading != true) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Passes the bundle unchanged to the relay's listener; kind is ignored.
     */
    override fun onSaveState(bundle: Bundle) {
        val relay = target as BundleRelay
        relay.listener.onBundle(bundle)

    }

    /**
     * Scores a codec as 1 if it functionally supports the target format, otherwise 0.
     */
    override fun matches(candidate: Any): Int {
        val format = target as Format
        val codecInfo = candidate as MediaCodecInfo

        return if (codecInfo.isFormatFunctionallySupported(format)) 1 else 0
    }

    /**
     * Connects the provided Connector under the target string as its name; kind is ignored.
     */
    override fun handle(provider: Provider<Connector>) {
        val name = target as String

        provider.get().connect(name)
    }

    /**
     * Ignores the previous result and returns an already completed task holding the stored fetch
     * response.
     */
    override fun then(input: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        return Tasks.forResult<Any?>(response)
    }

}
