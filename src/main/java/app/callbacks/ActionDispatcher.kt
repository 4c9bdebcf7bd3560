/*
 * Lets one class, ActionDispatcher, stand in as many unrelated Android, ExoPlayer, Firebase and
 * Play services callbacks, each wrapping one action on the object held in target. Every override
 * casts target, and usually its argument, to the type that branch needs, so a mismatched pairing
 * fails with a ClassCastException at call time. Only onActivityResult, invoke(listener), then and
 * onChanged branch on kind. The other overrides ignore kind and serve one target type each. Two
 * private extension properties use reflection to reach VideoFrameReleaseHelper's vsync fields for
 * the display listener.
 */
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
import androidx.navigation.fragment.NavHostFragment
import app.di.DialogUtils
import app.viewmodel.jobs.AcceptTosState
import com.canhub.cropper.CropImageActivity
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log as ExoLog
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import extractor.BinarySearchSeeker
import video.DisplayHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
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
import com.google.firebase.abt.AbtException
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.storage.StorageTask
import com.google.firebase.storage.StorageTaskManager
import com.google.firebase.storage.TaskListenerImpl
import java.io.File
import java.io.FilenameFilter

/** Shared callback; [kind] selects which of the wrapped actions runs on [target]. */
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.IterationFinishedEvent<Any>, ListenerSet.Event<Any>, BinarySearchSeeker.SeekTimestampConverter, DisplayHelper.Listener, Continuation<Any?, Boolean>, TaskListenerImpl.OnRaise<Any?, Any?>, Observer<Any?> {
    /**
     * Kind 0 hands the picked Uri to CropImageActivity. Every other kind treats target as a
     * PickerHost and result as an ActivityResult, and reports either success or cancel to the
     * host's callback.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The method is looked up again on every call. Setting isAccessible lets the call
                // reach a declared method that need not be public. A null Uri is passed through
                // unchanged.
                CropImageActivity::class.java.getDeclaredMethod("onPickImageResult", Uri::class.java).apply { isAccessible = true }.invoke(target as CropImageActivity, result as Uri?)
            }
            else -> {
                (target as PickerHost).apply {
                    // A result that is not an ActivityResult throws a ClassCastException here.
                    val activityResult = result as ActivityResult
                    if (activityResult.resultCode == Activity.RESULT_OK) {
                        // If the returned Intent or its data is null, fallbackUri is reported
                        // instead. For example, RESULT_OK with no Intent still succeeds with
                        // fallbackUri.
                        callback.onSuccess(activityResult.data?.data ?: fallbackUri)
                    } else {
                        // Any result code other than RESULT_OK goes here, RESULT_CANCELED
                        // included.
                        callback.onCancel()
                    }
                }
            }
        }
    }

    /**
     * Kind 5 needs a List target and a Player.Listener; other kinds need an AnalyticsListener.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            // The list's elements are not checked by the unchecked cast. A non-Cue element fails
            // only when the listener reads it.
            5 -> {
                (target as List<*>).let { list -> @Suppress("UNCHECKED_CAST", "DEPRECATION") (listener as Player.Listener).onCues(list as List<com.google.android.exoplayer2.text.Cue>) }
            }
            else -> {
                (listener as AnalyticsListener).onSeekStarted(target as AnalyticsListener.EventTime)
            }
        }
    }

    /**
     * Ignores kind and payload; the task is unregistered before the listener's onCanceled().
     */
    override fun raise(completion: Any?, payload: Any?) {
        (target as StorageTask).apply {
            val listener = completion as OnCanceledListener
            StorageTaskManager.getInstance().unRegister(this)
            listener.onCanceled()
        }
    }

    /**
     * The returned Boolean becomes the continuation's result. Kind 10 finishes a Crashlytics
     * enqueue, and every other kind finishes a Remote Config activation. In both, false means the
     * incoming task failed.
     */
    override fun then(task: Task<Any?>): Boolean {
        when (kind) {
            10 -> {
                (target as SessionReportingCoordinator).let { coordinator ->
                    return if (task.isSuccessful) {
                        val report = task.result as CrashlyticsReportWithSessionId
                        val message = "Crashlytics report successfully enqueued to DataTransport: ${report.sessionId}"
                        // The debug message is only logged when the FirebaseCrashlytics tag is
                        // loggable at DEBUG.
                        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                            Log.d("FirebaseCrashlytics", message, null)
                        }
                        val storage = coordinator.reportPersistence
                        // Files from the priority, native and report folders that match the same session id shown in the log are
                        // deleted only after enqueueing succeeds.
                        val sessionId = report.sessionId; val filter = FilenameFilter { _, name -> name.startsWith(sessionId) }
                        // The three directory listings are merged into one list before deletion.
                        // The Boolean from delete() is ignored, so a file that cannot be removed
                        // stays on disk and no error is raised.
                        CrashlyticsReportPersistence.combineReportFiles(CrashlyticsReportPersistence.getFilesInDirectory(storage.priorityReportsDirectory, filter), CrashlyticsReportPersistence.getFilesInDirectory(storage.nativeReportsDirectory, filter), CrashlyticsReportPersistence.getFilesInDirectory(storage.reportsDirectory, filter)).forEach { file -> file.delete() }
                        true
                    } else {
                        // On failure, nothing is deleted, so the session's report files remain on
                        // disk.
                        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                        false
                    }
                }
            }
            else -> {
                (target as FirebaseRemoteConfig).apply {
                    // A failed task returns false without touching the cache or its file.
                    if (task.isSuccessful) {
                        val cache = fetchedConfigsCache
                        // The cached container task is replaced with a completed task whose result
                        // is null, under the cache's own lock. Then the backing file is deleted
                        // under the storage client's lock, so the old fetched configs are dropped
                        // both in memory and on disk.
                        synchronized(cache) {
                            cache.cachedContainerTask = Tasks.forResult(null)
                        }
                        val storage = cache.storageClient
                        synchronized(storage) {
                            storage.context.deleteFile(storage.fileName)
                        }
                        // A successful task with a null result still returns true, after the
                        // fetched cache has already been cleared.
                        if (task.result == null) {
                            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                            return true
                        }
                        val experiments = (task.result as ConfigContainer).abtExperiments
                        // With no firebaseAbt, experiments are skipped; parse or update errors are only
                        // logged, so success still returns true.
                        firebaseAbt?.let {
                            try {
                                it.replaceAllExperiments(FirebaseRemoteConfig.toExperimentInfoMaps(experiments))
                            } catch (exception: JSONException) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", exception)
                            } catch (exception: AbtException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", exception)
                            }
                        }
                        return true
                    }
                    return false
                }
            }
        }
    }

    /**
     * Kind 13 takes a loading flag, 14 a terms-acceptance state, 15 an edit-mode flag, and any
     * other kind a User for StartFragment. Every view update goes through the nullable binding, so
     * nothing changes while binding is null.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            13 -> {
                (target as CardStackFragment).let { fragment ->
                    val isLoading = value as Boolean
                    fragment.binding?.progressView?.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
            14 -> {
                (target as LocationFragment).let { fragment ->
                    when (value as AcceptTosState?) {
                        // Null and any state other than RUNNING and DONE leave the views
                        // unchanged.
                        AcceptTosState.STATE_RUNNING -> {
                            fragment.binding?.statusView?.visibility = View.VISIBLE
                        }
                        AcceptTosState.STATE_DONE -> {
                            fragment.binding?.statusView?.visibility = View.GONE
                            // The user is loaded before the profile store refresh. A WEBVIEW user
                            // goes to the notification-permission check, and any other type
                            // navigates to account creation carrying that user.
                            val user = fragment.viewModel.loadUser()
                            fragment.viewModel.profileStore.refresh()
                            if(user.type === UserType.WEBVIEW){
                                fragment.checkNotificationPermission()
                            } else{
                                NavHostFragment.findNavController(fragment).navigate(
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
                    // The moderation text needs both edit mode and a non-blank profile URL. For
                    // example, editing with a null URL gives a blank string through orEmpty(), so
                    // the text stays hidden.
                    fragment.binding?.photoModerationText?.visibility = if (isEditing && fragment.viewModel.profileUrl.value.orEmpty().isNotBlank()) View.VISIBLE else View.GONE
                    // The editable and non-editable layouts are always toggled oppositely, and the
                    // edit button follows the non-editable layout.
                    fragment.binding?.nonEditableLayout?.visibility = if (isEditing) View.GONE else View.VISIBLE
                    fragment.binding?.editButton?.visibility = if (isEditing) View.GONE else View.VISIBLE
                    fragment.binding?.editableLayout?.visibility = if (isEditing) View.VISIBLE else View.GONE
                }
            }
            else -> {
                (target as StartFragment).let { fragment ->
                    (value as User?)?.let { user ->
                        when (user.type) {
                            // A null user changes nothing. NONE shows the get-started and login
                            // buttons and the linked terms text.
                            UserType.NONE -> {
                                fragment.binding?.getStartedButton?.visibility = View.VISIBLE
                                fragment.binding?.loginButton?.visibility = View.VISIBLE
                                fragment.binding?.tosTextView?.visibility = View.VISIBLE
                                DialogUtils.applyLinkedTextSpans(fragment, fragment.binding?.tosTextView)
                            }
                            else -> {
                                // A locked user only gets showContent and stays on this screen.
                                // Otherwise the web view is configured first and then navigation
                                // moves to the card stack.
                                if (user.webviewLocked) {
                                    (fragment.activity as MainActivity).showContent(user.webviewUrl.orEmpty())
                                } else {
                                    (fragment.activity as MainActivity).configureWebView(user.webviewUrl.orEmpty())
                                    NavHostFragment.findNavController(fragment).navigate(R.id.action_startFragment_to_cardStackFragment, Bundle(), null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun timeUsToTargetTime(time: Long): Long {
        // The seek time is converted into the FLAC sample number that the binary search targets,
        // via the stream metadata's getSampleNumber.
        return (target as FlacStreamMetadata).getSampleNumber(time)
    }

    override fun execute(): Any? {
        // The critical section is just the store's client-metrics load, and its result is returned
        // unchanged.
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    /**
     * The raw FlagSet is wrapped in Player.Events and delivered together with the target player.
     * Kind is not consulted.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        (target as Player).let {
            (listener as Player.Listener).onEvents(it, Player.Events(flags))
        }
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        (target as VideoFrameReleaseHelper).apply {
            if (display != null) {
                // Frame period in nanoseconds; the offset is 80% of it.
                vsyncDuration = (1E9 / display.refreshRate).toLong()
                // For example, a 60 Hz display gives 1E9 / 60 = 16,666,666 ns, and the offset is
                // 16,666,666 * 80 / 100 = 13,333,332 ns. Multiplying before dividing avoids losing
                // the remainder of the integer division.
                vsyncOffset = vsyncDuration * 80 / 100
            } else {
                ExoLog.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
                // Without a display, both values fall back to C.TIME_UNSET.
                vsyncDuration = C.TIME_UNSET
                vsyncOffset = C.TIME_UNSET
            }
        }
    }
}

// VideoFrameReleaseHelper keeps its vsync duration and offset private; its display listener sets them.
private var VideoFrameReleaseHelper.vsyncDuration: Long
    get() = VideoFrameReleaseHelper::class.java.getDeclaredField("vsyncDurationNs").apply { isAccessible = true }.getLong(this)
    set(value) = VideoFrameReleaseHelper::class.java.getDeclaredField("vsyncDurationNs").apply { isAccessible = true }.setLong(this, value)
/**
 * Like vsyncDuration, each get or set looks up the declared field again and makes it accessible
 * before reading or writing the long.
 */
private var VideoFrameReleaseHelper.vsyncOffset: Long
    get() = VideoFrameReleaseHelper::class.java.getDeclaredField("vsyncOffsetNs").apply { isAccessible = true }.getLong(this)
    set(value) = VideoFrameReleaseHelper::class.java.getDeclaredField("vsyncOffsetNs").apply { isAccessible = true }.setLong(this, value)
