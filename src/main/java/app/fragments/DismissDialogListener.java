/*
 * One shared, stateless dialog button listener that closes the dialog whichever button is pressed.
 */
package app.fragments;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @NonNull
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(@NonNull final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
