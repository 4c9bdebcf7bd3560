/*
 * Pairs a list item's root frame with its one text view, both fixed at construction.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.TextView;

/** View binding of layout/list_dialog_item. */
public final class ListItemBinding {
    public final FrameLayout root;
    public final TextView text;

    public ListItemBinding(FrameLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
