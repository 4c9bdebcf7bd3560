/*
 * Pairs the list dialog layout's root frame with its recycler view; both are set once by the
 * constructor.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout/dialog_list. */
public final class DialogListBinding {
    public final FrameLayout root;
    public final RecyclerView dialogListRecycler;

    public DialogListBinding(FrameLayout root, RecyclerView dialogListRecycler) {
        this.root = root;
        this.dialogListRecycler = dialogListRecycler;
    }
}
