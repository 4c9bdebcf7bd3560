/*
 * Dialog button listener that dismisses the dialog before running the stored Kotlin action, so the
 * action always runs with the dialog already closed.
 */
package app.di;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;

    public ActionClickListener(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Function0 action1 = this.action;
        // Throws if the action is null, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(action1, "$action1");
        dialog.dismiss();
        action1.invoke();
    }
}
