package app.profile2;

import aa.p_2;

import android.content.ClipData;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.lifecycle.c0_2;

import app.callback.Callback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.material.navigation.NavigationBarView;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.MyProfileFragment;
import com.zalsator.android.fragments.StartFragment;
import com.zalsator.android.viewmodels.MyProfileViewModel;

import app.fragments.StartToCreateAccountAction;

import g1.k_2;
import g1.t_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import l3.s_2;

import l5.o_2;

import app.view.a0_2;

import p3.m1_2;

import app.profile2.e_2;
import app.profile2.f_2;

/**
 * Each method casts target to the type it expects, so a target of the wrong type fails with
 * ClassCastException.
 */
public final class CallbackDispatcher implements
    e_2,
    NavigationBarView.b_2,
    androidx.activity.result.a_2,
    m3.b_2.a_2,
    s_2.a_2,
    o_2.a_2,
    com.google.android.exoplayer2.source.rtsp.b_2.a_2,
    u8.b_2,
    Callback.Consumer,
    aa.s_2.a_2,
    c0_2 {

    /**
     * Only b and a branch on type; the other methods ignore it.
     */
    public final int type;
    public final Object target;
    public CallbackDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object d() {
        ((k3.p_2) this.target).i.g();
        return null;
    }

    @Override
    public final Object apply(Object $value) {
        s_2 c = (s_2) target;
        a3.b_2 u = s_2.u;

        Cursor cursor = (Cursor) $value;

        // Each row must hold an int in column 0 and an event id in column 1; every row is marked
        // MESSAGE_TOO_OLD, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            int c_idx = cursor.getInt(0);
            String event_id = cursor.getString(1);
            c.k(c_idx, h3.c_2.a_2.MESSAGE_TOO_OLD, event_id);
        }
        return null;
    }

    @Override
    public final void e(Object data, Object $value) {
        aa.o_2.a_2 onLicensesInfoChanged =
            (aa.o_2.a_2) $value;


        aa.o_2 thiz =
            (aa.o_2) target;
        p_2.c.a(thiz);
        ((t6.f_2) data).c(onLicensesInfoChanged);
    }

    public final boolean c(f_2 inputContentInfo, int flags, Bundle bundle) {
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
                    inputContentInfo.a.d();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo info = (InputContentInfo) inputContentInfo.a.b();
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
        ClipData clip = new ClipData(inputContentInfo.a.a(), new ClipData.Item(inputContentInfo.a.c()));

        // 构建参数
        n0.c_2.b_2 builder;
        // API 31 (S) and above use a_2, and earlier versions use c_3; both are given 2 alongside
        // the clip.
        if (api >= Build.VERSION_CODES.S) {
            builder = new n0.c_2.a_2(clip, 2);
        } else {
            builder = new n0.c_2.c_3(clip, 2);
        }

        builder.c(inputContentInfo.a.e());

        // 附加额外参数
        builder.b(bundle);

        // A null result from a0_2.l counts as handled and returns true.
        return a0_2.l(hostView, builder.a()) == null;
    }

    @Override
    public final void accept(p9.b_2 handle) {
        final s8.b_2 crashlytics =
            (s8.b_2) target;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.b.set(((s8.a_2) handle.get()));
    }

    @Override
    public final void b(Object $action) {
        switch (type) {
            // Type 5 hands the listener to an m1_2.c_2 action; every other type treats the action
            // as q3.b_2.
            case 5: {
                p3.o_2 listener =
                    (p3.o_2) target;
                m1_2.c_2 action = (m1_2.c_2) $action;
                action.i0(listener);
                return;
            }
            default:
                ((q3.b_2) $action).A0();
                return;
        }
    }

    @Override
    public final void n(Object $userType) {
        UserType userType = (UserType) $userType;
        StartFragment fragment = (StartFragment) target;
        int startIndex = StartFragment.START_INDEX;
        k_2 destination;
        t_2 action;
        // A user type other than WEBVIEW or NATIVE returns without navigating.
        if (userType == UserType.WEBVIEW) {
            destination = d2.k_2.k(fragment);
            action = new g1.a_2(R.id.action_startFragment_to_cardStackFragment);
        } else if (userType == UserType.NATIVE) {
            destination = d2.k_2.k(fragment);
            User user = new User(null, null, null, null, null, null, null, null, null, null, 0, false, false, false, null, 32767, null);
            action = new StartToCreateAccountAction(user);
        } else {
            return;
        }
        destination.l(action);
    }

    @Override
    public final void a(Object $result) {
        switch (type) {
            // Every type except 2 treats the result as a crop result for MyProfileFragment.
            default: {
                // CropImage result context
                MyProfileFragment thiz = (MyProfileFragment) target;

                @SuppressWarnings("UnnecessaryLocalVariable")
                CropImageView.b_2 $it = (CropImageView.b_2) $result;

                // An image is saved only when r is null and q is non-null.
                if ($it.r == null) {
                    var uri = $it.q;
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

                        try {
                            FileOutputStream fos = new FileOutputStream(profileImage);
                            y.d_2.j(bitmap);
                            // Quality 100 is the highest JPEG quality setting.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            fos.close();
                            // The path is published only after the file has been written and
                            // closed; any IOException skips publishing.
                            viewModel_imageUrl.mutableProfileUrl.j(profileImage.getAbsolutePath());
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
                thiz.L($it ? thiz.Q : null);
                break;
            }
        }
    }

    @Override
    public final void y(u8.a_2 listener) {
        r8.a_2 c =
            (r8.a_2) target;
        synchronized (c) {
            // Holding c's lock keeps this instanceof check and both calls atomic; the listener is
            // recorded in c.c only while c.b is a u8.c_2.
            if (c.b instanceof u8.c_2) {
                c.c.add(listener);
            }
            c.b.y(listener);
        }
    }

}
