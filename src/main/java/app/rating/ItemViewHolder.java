/*
 * Holds a list-item binding so that onBindViewHolder can reach the row's text view; the binding's
 * root becomes the row view.
 */
package app.rating;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ListItemBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ListItemBinding binding;

    public ItemViewHolder(ListItemBinding listItemBinding) {
        super(listItemBinding.root);
        this.binding = listItemBinding;
    }
}
