/*
 * Routes one callback object to many unrelated listener interfaces: each interface method casts
 * the single target to the type it expects and runs a fixed action on it, such as resetting or
 * recording client metrics, notifying storage and crash-reporting components, forwarding IME
 * content to a view, dispatching player events, navigating from the start screen and handling crop
 * or camera results. An instance works only through the methods whose casts match what target
 * holds; any other method throws ClassCastException. Nothing is shared between calls beyond the
 * two final fields.
 */
package app.profile2;

import android.content.ClipData;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.StorageTaskManager;
import com.google.firebase.storage.TaskListenerImpl;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.fragments.StartFragment;
import com.zalsator.android.viewmodels.MyProfileViewModel;

import app.fragments.StartToCreateAccountAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import persistence.EventStore;

public final class CallbackDispatcher implements
    InputConnectionCompat.OnCommitContentListener,
    ActivityResultCallback,
    SynchronizationGuard.CriticalSection,
    EventStore.Function,
    ListenerSet.Event,
    BreadcrumbSource,
    Deferred.DeferredHandler,
    TaskListenerImpl.OnRaise,
    Observer {

    /**
     * Only invoke and onActivityResult branch on type; the other methods ignore it.
     */
    public final int type;
    /**
     * The object every method acts on; the class it must have differs per method, from a metrics
     * store to a fragment or a view.
     */
    public final Object target;
    /**
     * Neither argument is validated; both are stored as given and never change afterwards.
     */
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Used as a critical section: resets the stored client metrics and returns null, as there is
     * no result to report.
     */
    @Override
    public final Object execute() {
        ((ClientHealthMetricsStore) this.target).resetClientMetrics();
        return null;
    }

    @Override
    public final Object apply(Object input) {
        // The target must be the metrics store and the input a cursor; both casts happen before
        // any row is read.
        ClientHealthMetricsStore store = (ClientHealthMetricsStore) target;

        Cursor cursor = (Cursor) input;

        // Each row must hold a dropped-event count in column 0 and a log source in column 1; every row is marked
        // MESSAGE_TOO_OLD, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            int droppedCount = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordLogEventDropped(droppedCount, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    /**
     * The target must be the storage task; it is removed from the task manager before the listener
     * sees the snapshot, so the manager no longer tracks a task whose success is being reported.
     */
    @Override
    public final void raise(Object listener, Object snappedState) {
        StorageTask.ProvideError snapshot =
            (StorageTask.ProvideError) snappedState;


        StorageTask task =
            (StorageTask) target;
        StorageTaskManager.getInstance().unRegister(task);
        ((OnSuccessListener) listener).onSuccess(snapshot);
    }

    /**
     * Turns IME-committed content into a ContentInfoCompat and passes it to the receive-content
     * pipeline of the view held as target.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        View hostView = (View) target;

        int api = Build.VERSION.SDK_INT;

        if (api >= Build.VERSION_CODES.N_MR1) {
            // Permission is only requested from API 25 (N_MR1); a failed request aborts the insert.
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {

                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                // After a granted request, the unwrapped platform object is added to the extras
                // under the AndroidX key.
                InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    // The caller's bundle is copied, not changed, before the extra is added.
                    bundle = new Bundle(bundle);
                }
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            }
        }

        // The clip carries the content URI as its only item, labelled by the content description.
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));

        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD);

        builder.setLinkUri(inputContentInfo.getLinkUri());

        // Below API 25, or without the read-grant flag, the bundle is passed through unchanged and
        // may be null.
        builder.setExtras(bundle);

        // A null result from performReceiveContent counts as handled and returns true.
        return ViewCompat.performReceiveContent(hostView, builder.build()) == null;
    }

    /**
     * The target must be the deferred native-component proxy; once the provider is ready, its
     * component is stored in the proxy's availableNativeComponent holder.
     */
    @Override
    public final void handle(Provider provider) {
        final CrashlyticsNativeComponentDeferredProxy crashlytics =
            (CrashlyticsNativeComponentDeferredProxy) target;
        // The debug message is written only if the tag is loggable at DEBUG level.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.availableNativeComponent.set(((CrashlyticsNativeComponent) provider.get()));
    }

    @Override
    public final void invoke(Object listenerObject) {
        switch (type) {
            // Type 5 hands the device info to a Player.Listener action; every other type treats the
            // action as an AnalyticsListener.
            case 5: {
                DeviceInfo deviceInfo =
                    (DeviceInfo) target;
                Player.Listener listener = (Player.Listener) listenerObject;
                listener.onDeviceInfoChanged(deviceInfo);
                return;
            }
            // Any type other than 5, including 0, reaches this branch, so the target must then be
            // an AnalyticsListener.EventTime.
            default:
                ((AnalyticsListener) listenerObject).onDrmKeysLoaded((AnalyticsListener.EventTime) target);
                return;
        }
    }

    /**
     * Observes the user type on the start screen: WEBVIEW goes to the card stack, NATIVE to
     * account creation with a new empty User, and any other value, including null, leaves
     * navigation unchanged.
     */
    @Override
    public final void onChanged(Object value) {
        UserType userType = (UserType) value;
        StartFragment fragment = (StartFragment) target;
        NavController navController;
        NavDirections action;
        if (userType == UserType.WEBVIEW) {
            navController = NavHostFragment.findNavController(fragment);
            action = new ActionOnlyNavDirections(R.id.action_startFragment_to_cardStackFragment);
        } else if (userType == UserType.NATIVE) {
            navController = NavHostFragment.findNavController(fragment);
            User user = new User();
            action = new StartToCreateAccountAction(user);
        } else {
            return;
        }
        // Reached only from the two handled branches, so navController and action are always set
        // here.
        navController.navigate(action);
    }

    @Override
    public final void onActivityResult(Object result) {
        // Every type except 2 is treated as a crop result for the profile fragment.
        switch (type) {
            default: {
                MyProfileFragment fragment = (MyProfileFragment) target;

                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;

                // An image is saved only when there is no error and a content URI.
                if (cropResult.getError() == null) {
                    var uri = cropResult.getUriContent();
                    if (uri != null) {
                        MyProfileViewModel viewModel = fragment.getViewModel();

                        Bitmap bitmap = null;
                        // The name has one-second resolution, so two saves within the same second
                        // write the same file.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        File profileImage = new File(viewModel.context.getExternalCacheDir() + File.separator + "profile_img_" + timeStamp + ".jpg");
                        try {
                            // A read failure is only printed; bitmap stays null and the check
                            // below stops the save.
                            bitmap = MediaStore.Images.Media.getBitmap(viewModel.context.getContentResolver(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A photo that cannot be read or decoded is neither saved nor published.
                        if (bitmap == null) {
                            break;
                        }

                        try (FileOutputStream fos = new FileOutputStream(profileImage)) {
                            // JPEG at quality 100, the highest setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The path is published only after compress and flush return without
                            // an IOException.
                            viewModel.mutableProfileUrl.setValue(profileImage.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            // Type 2 treats the result as whether the camera took a photo and forwards it to the
            // activity's private pick-result handler.
            case 2: {
                CropImageActivity activity = (CropImageActivity) target;
                Boolean photoTaken = (Boolean) result;
                // The picker's callback and the photo's temporary URI are not public in CropImageActivity.
                try {
                    java.lang.reflect.Field latestTmpUri = CropImageActivity.class.getDeclaredField("latestTmpUri");
                    latestTmpUri.setAccessible(true);
                    java.lang.reflect.Method onPickImageResult = CropImageActivity.class.getDeclaredMethod("onPickImageResult", Uri.class);
                    onPickImageResult.setAccessible(true);
                    // True passes the temporary URI read from the private field; false passes
                    // null.
                    onPickImageResult.invoke(activity, photoTaken ? latestTmpUri.get(activity) : null);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, such as a missing field or method, become an unchecked
                    // IllegalStateException.
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
    }

    /**
     * The target must be the analytics proxy; the listener is always forwarded to the current
     * breadcrumb source.
     */
    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler listener) {
        AnalyticsDeferredProxy proxy =
            (AnalyticsDeferredProxy) target;
        synchronized (proxy) {
            // Holding proxy's lock keeps this instanceof check and both calls atomic; the listener is
            // recorded in the handler list only while the source is the disabled one.
            if (proxy.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlerList.add(listener);
            }
            proxy.breadcrumbSource.registerBreadcrumbHandler(listener);
        }
    }

}
