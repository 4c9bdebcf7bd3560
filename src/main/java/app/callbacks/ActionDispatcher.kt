package app.callbacks

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.canhub.cropper.CropImageActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.sexting.apps.near.me.free.R
import com.zalsator.android.MainActivity
import com.zalsator.android.datamodel.User
import com.zalsator.android.datamodel.UserType
import com.zalsator.android.fragments.CardStackFragment
import com.zalsator.android.fragments.LocationFragment
import com.zalsator.android.fragments.MyProfileFragment
import com.zalsator.android.fragments.StartFragment
import app.fragments.LocationToCreateAccountAction
import org.json.JSONException
import p3.h0_2
import p3.m1_2
import app.profile.ProfileStore
import status.JobStatus
import util.applyLinkedTextSpans
import v8.i0_2
import v8.y_2
import java.io.File

/** Shared callback; [kind] selects which of the wrapped actions runs on [target]. */
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ActivityResultCallback<Any?>, m3.b_2.a_2, l5.o_2.b_2, l5.o_2.a_2, u3.a_2.d_2, s3.g_2.a_2, m5.j_2.b_2.a_2, Continuation<Any?, Boolean>, aa.s_2.a_2, Observer<Any?> {
    /**
     * Kind 0 expects a CropImageActivity target; any other kind casts the target to PickerHost, so
     * a mismatched pairing throws ClassCastException.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                (target as CropImageActivity).L(result as Uri?)
            }
            else -> {
                (target as PickerHost).apply {
                    val isValid = result as ActivityResult
                    if (isValid.resultCode == Activity.RESULT_OK) {
                        // A missing result intent or intent data falls back to fallbackUri.
                        callback.onSuccess(isValid.data?.data ?: fallbackUri)
                    } else {
                        // Every non-OK code, RESULT_CANCELED included, is reported as a cancel.
                        callback.onCancel()
                    }
                }
            }
        }
    }

    /**
     * Kind 5 needs a List target and an m1_2.c_2 listener; other kinds need a q3.b_2 listener.
     */
    override fun b(listener: Any?) {
        when (kind) {
            5 -> {
                (target as List<*>).let { list -> (listener as m1_2.c_2).n(list) }
            }
            else -> {
                (listener as q3.b_2).f0()
            }
        }
    }

    /**
     * Ignores kind and payload; aa.p_2.c.a runs before the completion's b().
     */
    override fun e(completion: Any?, payload: Any?) {
        (target as aa.o_2).apply {
            val isValid = completion as t6.c_2
            aa.p_2.c.a(this)
            isValid.b()
        }
    }

    override fun then(task: Task<Any?>): Boolean {
        when (kind) {
            10 -> {
                (target as i0_2).let { response ->
                    return if (task.isSuccessful) {
                        val isValid = task.result as y_2
                        val label = "Crashlytics report successfully enqueued to DataTransport: ${isValid.b()}"
                        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                            Log.d("FirebaseCrashlytics", label, null)
                        }
                        val storage = response.b
                        // Files from c, e and d that match the same b() value shown in the log are
                        // deleted only after enqueueing succeeds.
                        val filter = a9.b_2(isValid.b())
                        (a9.d_2.a(a9.d_2.d(storage.c, filter), a9.d_2.d(storage.e, filter), a9.d_2.d(storage.d, filter)) as ArrayList<File>).forEach { file -> file.delete() }
                        true
                    } else {
                        // On failure nothing is deleted and false is returned.
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                        false
                    }
                }
            }
            else -> {
                (target as y9.a_2).apply {
                    if (task.isSuccessful) {
                        val cache = d
                        // Each reset holds its own object's lock, one at a time, never both
                        // together.
                        synchronized(cache) {
                            cache.c = Tasks.forResult(null)
                        }
                        val storage = cache.b
                        synchronized(storage) {
                            storage.a.deleteFile(storage.b)
                        }
                        // Both resets happen before this check, so a null result still clears them
                        // and returns true.
                        if (task.result == null) {
                            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                            return true
                        }
                        val experiments = (task.result as z9.e_2).d
                        // With no b, experiments are skipped; parse or update errors are only
                        // logged, so success still returns true.
                        b?.let {
                            try {
                                it.c(y9.a_2.e(experiments))
                            } catch (exception: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", exception)
                            } catch (exception: h8.a_2) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception)
                            }
                        }
                        return true
                    }
                    // A failed task leaves the cache and stored file untouched.
                    return false
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            13 -> {
                (target as CardStackFragment).let { fragment ->
                    val isLoading = value as Boolean
                    // False never hides the progress view; it only ever becomes visible here.
                    if (isLoading) {
                        fragment.binding?.progressView?.visibility = View.VISIBLE
                    }
                }
            }
            14 -> {
                (target as LocationFragment).let { fragment ->
                    when (value as JobStatus?) {
                        // Any other status, null included, changes nothing.
                        JobStatus.LOADING -> {
                            fragment.binding?.statusView?.visibility = View.VISIBLE
                        }
                        JobStatus.SUCCESS -> {
                            fragment.binding?.statusView?.visibility = View.GONE
                            val user = fragment.viewModel.user
                            (fragment.viewModel.profileStore as ProfileStore).refresh()
                            if(user.type === UserType.WEBVIEW){
                                fragment.checkNotificationPermission()
                            } else{
                                d2.k_2.k(fragment).l(
                                    LocationToCreateAccountAction(user)
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
            15 -> {
                (target as MyProfileFragment).let { fragment ->
                    val isEditing = value as Boolean
                    // A null name counts as blank, so the name view stays hidden while editing.
                    fragment.binding?.nameView?.visibility = if (isEditing && fragment.viewModel.name.value.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
                    // Email and phone show outside editing; save shows only while editing.
                    fragment.binding?.emailView?.visibility = if (isEditing) View.GONE else View.VISIBLE
                    fragment.binding?.phoneView?.visibility = if (isEditing) View.GONE else View.VISIBLE
                    fragment.binding?.saveView?.visibility = if (isEditing) View.VISIBLE else View.GONE
                }
            }
            else -> {
                (target as StartFragment).let { fragment ->
                    (value as User?)?.let { user ->
                        when (user.type) {
                            // A null user changes nothing. NONE reveals the first, third and
                            // fourth views and links the fourth view's text.
                            UserType.NONE -> {
                                fragment.binding?.firstView?.visibility = View.VISIBLE
                                fragment.binding?.thirdView?.visibility = View.VISIBLE
                                fragment.binding?.fourthView?.visibility = View.VISIBLE
                                fragment.applyLinkedTextSpans(fragment.binding?.fourthView)
                            }
                            else -> {
                                // A locked user gets the content directly with no navigation;
                                // otherwise the web view is configured and the card stack opens. A
                                // null URL becomes an empty string.
                                if (user.webviewLocked) {
                                    (fragment.activity as MainActivity).showContent(user.webviewUrl.orEmpty())
                                } else {
                                    (fragment.activity as MainActivity).configureWebView(user.webviewUrl.orEmpty())
                                    d2.k_2.k(fragment).j(R.id.action_startFragment_to_cardStackFragment, Bundle(), null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun c(time: Long): Long {
        return (target as u3.q).f(time)
    }

    override fun d(): Any? {
        return (target as l3.c_2).d()
    }

    override fun f(listener: Any?, flags: l5.j_2) {
        (target as h0_2).let {
            (listener as m1_2.c_2).c0(m1_2.b_2(flags))
        }
    }

    override fun g(display: Display?) {
        (target as m5.j_2).apply {
            if (display != null) {
                // Frame period in nanoseconds; l keeps 80% of it.
                k = (1E9 / display.refreshRate).toLong()
                // At 60 Hz, k is 16666666 and l is 13333332.
                l = k * 80 / 100
            } else {
                l5.p_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                // Without a display, k and l both take this same fixed value.
                k = -9223372036854775807L
                l = -9223372036854775807L
            }
        }
    }
}
