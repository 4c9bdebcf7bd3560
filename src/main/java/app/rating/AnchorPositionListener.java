package app.rating;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bindings.DialogListBinding;

import kotlin.jvm.internal.Intrinsics;

// Moves the dialog window next to the anchor view after the first layout pass.
public final class AnchorPositionListener implements View.OnLayoutChangeListener {
    public final ListDialogFragment dialog;

    public AnchorPositionListener(ListDialogFragment listDialogFragment) {
        this.dialog = listDialogFragment;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Unregistering first makes the move happen once; later layout passes leave the window
        // where it is.
        view.removeOnLayoutChangeListener(this);
        ListDialogFragment listDialogFragment = this.dialog;
        View view3 = listDialogFragment.anchorView;
        // Without an anchor, the dialog keeps its default placement.
        if (view3 != null) {
            Integer n9 = null;
            WindowManager.LayoutParams layoutParams;
            int[] nArray = new int[2];
            view3.getLocationOnScreen(nArray);
            int n11 = nArray[0];
            int n12 = nArray[1];
            Dialog dialog = listDialogFragment.getDialog();
            Intrinsics.checkNotNull(dialog);
            Window window = dialog.getWindow();
            if (window != null) {
                // Gravity.TOP | Gravity.START
                window.setGravity(8388659);
            }
            if (window != null) {
                layoutParams = window.getAttributes();
            } else {
                layoutParams = null;
            }
            DialogListBinding listBinding = listDialogFragment.binding;
            if (listBinding != null) {
                View view2 = (FrameLayout) listBinding.root;
                if (view2 != null) {
                    n9 = view2.getWidth();
                }
            }
            if (layoutParams != null) {
                // With gravity TOP|START, x and y are offsets from the top-left. Example: anchor
                // x=500, width 100, dialog width 300 gives x = 50 + (500 - 300) = 250, so the
                // dialog's right edge sits at the anchor's centre (550). An unknown width counts
                // as 0.
                int n10 = n11 - (n9 != null ? n9.intValue() : 0);
                layoutParams.x = view3.getWidth() / 2 + n10;
            }
            if (layoutParams != null) {
                // The dialog's top edge lands on the anchor's vertical centre.
                layoutParams.y = view3.getHeight() / 2 + n12;
            }
            if (window != null) {
                window.setAttributes(layoutParams);
            }
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.postDelayed(listDialogFragment::reveal, 180L);
                }
            }
        }
    }
}
