/*
 * Places the list dialog's window next to its anchor view once the dialog content has been laid
 * out, then schedules the list to become visible. ListDialogFragment registers this listener in
 * onViewCreated. The layout callback reads the anchor's screen position and the laid-out list
 * width, rewrites the window's x and y, and posts ListDialogFragment.reveal 180 ms later on the
 * decor view.
 */
package app.rating;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bindings.DialogListBinding;

import kotlin.jvm.internal.Intrinsics;

// Moves the dialog window next to the anchor view after the first layout pass.
public final class AnchorPositionListener implements View.OnLayoutChangeListener {
    public final ListDialogFragment dialog;

    public AnchorPositionListener(ListDialogFragment listDialogFragment) {
        this.dialog = listDialogFragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unregistering first makes the positioning run only on the first layout change, so later
        // relayouts leave the window where it is.
        view.removeOnLayoutChangeListener(this);
        ListDialogFragment listDialogFragment = this.dialog;
        View anchor = listDialogFragment.anchorView;
        if (anchor != null) {
            Integer dialogWidth = null;
            WindowManager.LayoutParams layoutParams;
            int[] anchorLocation = new int[2];
            anchor.getLocationOnScreen(anchorLocation);
            int anchorX = anchorLocation[0];
            int anchorY = anchorLocation[1];
            Dialog dialog = listDialogFragment.getDialog();
            // Throws if the fragment has no dialog at this point.
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // With TOP|START gravity, the x and y set below act as offsets from the window's
                // top-left corner.
                window.setGravity(Gravity.TOP | Gravity.START);
            }
            if (window != null) {
                layoutParams = window.getAttributes();
            } else {
                layoutParams = null;
            }
            DialogListBinding listBinding = listDialogFragment.binding;
            if (listBinding != null) {
                View listRoot = listBinding.root;
                if (listRoot != null) {
                    dialogWidth = listRoot.getWidth();
                }
            }
            if (layoutParams != null) {
                // Example: anchorX 300, list width 200 and anchor width 40 give x = 20 + 100 =
                // 120, so the dialog's right edge lands at 320, the anchor's horizontal centre.
                // Without a binding the width counts as 0, and the left edge sits at that centre
                // instead.
                int offsetX = anchorX - (dialogWidth != null ? dialogWidth.intValue() : 0);
                layoutParams.x = anchor.getWidth() / 2 + offsetX;
            }
            if (layoutParams != null) {
                // The dialog's top edge lines up with the anchor's vertical centre.
                layoutParams.y = anchor.getHeight() / 2 + anchorY;
            }
            if (window != null) {
                window.setAttributes(layoutParams);
            }
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // reveal runs 180 ms after the new attributes are set; if there is no window
                    // or decor view, the list is never revealed.
                    decorView.postDelayed(listDialogFragment::reveal, 180L);
                }
            }
        }
    }
}
