package app.rating;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ListItemBinding;

/**
 * Holds one option row; the row's item view is the binding root.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ItemViewHolder(ListItemBinding listItemBinding) {
        // The cast throws ClassCastException if the binding root is not a FrameLayout.
        super((FrameLayout) listItemBinding.root);
        this.binding = listItemBinding;
    }
}
