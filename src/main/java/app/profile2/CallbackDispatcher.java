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

/**
 * Each method casts target to the type it expects, so a target of the wrong type fails with
 * ClassCastException.
 */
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
    public final Object target;
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object execute() {
        ((ClientHealthMetricsStore) this.target).resetClientMetrics();
        return null;
    }

    @Override
    public final Object apply(Object $value) {
        ClientHealthMetricsStore c = (ClientHealthMetricsStore) target;

        Cursor cursor = (Cursor) $value;

        // Each row must hold an int in column 0 and an event id in column 1; every row is marked
        // MESSAGE_TOO_OLD, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            int c_idx = cursor.getInt(0);
            String event_id = cursor.getString(1);
            c.recordLogEventDropped(c_idx, LogEventDropped.Reason.MESSAGE_TOO_OLD, event_id);
        }
        return null;
    }

    @Override
    public final void raise(Object data, Object $value) {
        StorageTask.ProvideError onLicensesInfoChanged =
            (StorageTask.ProvideError) $value;


        StorageTask thiz =
            (StorageTask) target;
        StorageTaskManager.getInstance().unRegister(thiz);
        ((OnSuccessListener) data).onSuccess(onLicensesInfoChanged);
    }

    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle bundle) {
        // 调用宿主视图
        View hostView = (View) target;

        // 判断 Android 版本
        int api = Build.VERSION.SDK_INT;

        // 判断是否需要请求权限
        if (api >= Build.VERSION_CODES.N_MR1) {
            // Bit 1 of flags requests permission, which is only attempted from API 25 (N_MR1); a
            // failed request aborts the insert.
            if ((flags & 1) != 0) {

                // 请求权限，失败则退出
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo info = (InputContentInfo) inputContentInfo.unwrap();
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    // Copied so that the extra is not written into the caller's Bundle.
                    bundle = new Bundle(bundle);
                }
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            }
        }

        // 构建 ClipData
        ClipData clip = new ClipData(inputContentInfo.getDescription(), new ClipData.Item(inputContentInfo.getContentUri()));

        // 构建参数
        ContentInfoCompat.Builder builder;
        // API 31 (S) and above and earlier versions both get a builder given 2 (source: keyboard) alongside
        // the clip; ContentInfoCompat.Builder picks the platform implementation itself.
        if (api >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clip, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clip, 2);
        }

        builder.setLinkUri(inputContentInfo.getLinkUri());

        // 附加额外参数
        builder.setExtras(bundle);

        // A null result from performReceiveContent counts as handled and returns true.
        return ViewCompat.performReceiveContent(hostView, builder.build()) == null;
    }

    @Override
    public final void handle(Provider handle) {
        final CrashlyticsNativeComponentDeferredProxy crashlytics =
            (CrashlyticsNativeComponentDeferredProxy) target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.availableNativeComponent.set(((CrashlyticsNativeComponent) handle.get()));
    }

    @Override
    public final void invoke(Object $action) {
        switch (type) {
            // Type 5 hands the device info to a Player.Listener action; every other type treats the
            // action as an AnalyticsListener.
            case 5: {
                DeviceInfo listener =
                    (DeviceInfo) target;
                Player.Listener action = (Player.Listener) $action;
                action.onDeviceInfoChanged(listener);
                return;
            }
            default:
                ((AnalyticsListener) $action).onDrmKeysLoaded((AnalyticsListener.EventTime) target);
                return;
        }
    }

    @Override
    public final void onChanged(Object $userType) {
        UserType userType = (UserType) $userType;
        StartFragment fragment = (StartFragment) target;
        int startIndex = StartFragment.START_INDEX;
        NavController destination;
        NavDirections action;
        // A user type other than WEBVIEW or NATIVE returns without navigating.
        if (userType == UserType.WEBVIEW) {
            destination = NavHostFragment.findNavController(fragment);
            action = new ActionOnlyNavDirections(R.id.action_startFragment_to_cardStackFragment);
        } else if (userType == UserType.NATIVE) {
            destination = NavHostFragment.findNavController(fragment);
            User user = new User();
            action = new StartToCreateAccountAction(user);
        } else {
            return;
        }
        destination.navigate(action);
    }

    @Override
    public final void onActivityResult(Object $result) {
        switch (type) {
            // Every type except 2 treats the result as a crop result for MyProfileFragment.
            default: {
                // CropImage result context
                MyProfileFragment thiz = (MyProfileFragment) target;

                @SuppressWarnings("UnnecessaryLocalVariable")
                CropImageView.CropResult $it = (CropImageView.CropResult) $result;

                // An image is saved only when there is no error and a content URI.
                if ($it.getError() == null) {
                    var uri = $it.getUriContent();
                    if (uri != null) {
                        MyProfileViewModel viewModel_imageUrl = thiz.getViewModel();

                        Bitmap bitmap = null;
                        // The timestamp has second resolution, so two crops within the same second
                        // target the same file name.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        File profileImage = new File(viewModel_imageUrl.context.getExternalCacheDir() + File.separator + "profile_img_" + timeStamp + ".jpg");
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(viewModel_imageUrl.context.getContentResolver(), uri);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A photo that cannot be read or decoded is neither saved nor published.
                        if (bitmap == null) {
                            break;
                        }

                        try (FileOutputStream fos = new FileOutputStream(profileImage)) {
                            // Quality 100 is the highest JPEG quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The path is published only after the file has been written and
                            // closed; any IOException skips publishing.
                            viewModel_imageUrl.mutableProfileUrl.setValue(profileImage.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2: {
                // CropImageActivity result context
                CropImageActivity thiz = (CropImageActivity) target;
                @SuppressWarnings("UnnecessaryLocalVariable")
                Boolean $it = (Boolean) $result;
                // The picker's callback and the photo's temporary URI are not public in CropImageActivity.
                try {
                    java.lang.reflect.Field latestTmpUri = CropImageActivity.class.getDeclaredField("latestTmpUri");
                    latestTmpUri.setAccessible(true);
                    java.lang.reflect.Method onPickImageResult = CropImageActivity.class.getDeclaredMethod("onPickImageResult", Uri.class);
                    onPickImageResult.setAccessible(true);
                    onPickImageResult.invoke(thiz, $it ? latestTmpUri.get(thiz) : null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
            }
        }
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler listener) {
        AnalyticsDeferredProxy c =
            (AnalyticsDeferredProxy) target;
        synchronized (c) {
            // Holding c's lock keeps this instanceof check and both calls atomic; the listener is
            // recorded in the handler list only while the source is the disabled one.
            if (c.breadcrumbSource instanceof DisabledBreadcrumbSource) {
                c.breadcrumbHandlerList.add(listener);
            }
            c.breadcrumbSource.registerBreadcrumbHandler(listener);
        }
    }

}
