package app.rating;

import android.view.View;

/**
 * Kind 0: the match dialog's "keep playing" button closes the dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MatchDialogFragment dialog;
    public final int kind;

    public ActionClickListener(MatchDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
