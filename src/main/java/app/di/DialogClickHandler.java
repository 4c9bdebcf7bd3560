/*
 * One dialog listener class for two button behaviours, chosen by kind at construction. The type of
 * target must match the kind: a Function0 for 0 and a LocationFragment for any other value.
 * Otherwise the cast in onClick throws ClassCastException. Both branches dismiss the dialog first.
 */
package app.di;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.zalsator.android.fragments.LocationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    // 0 runs the callback; any other value opens the app's settings page for the fragment's package.
    public final int kind;
    public final Object target;


    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        switch (kind) {
            case 0: {
                Function0 action2 = (Function0) target;
                Intrinsics.checkNotNullParameter(action2, "$action2");
                dialogInterface.dismiss();
                action2.invoke();
            }
            break;
            default: {
                Fragment fragment = (LocationFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package-scheme URI from the host activity's package name, for example
                // package a.b gives package:a.b, which the settings action opens as that app's
                // details page. requireActivity throws if the fragment is not attached.
                intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), null));
                fragment.startActivity(intent);
            }
        }
    }
}
