/*
 * Shows each string in options as a one-text row and reports taps by position. onCreateViewHolder
 * inflates a row and wraps it in an ItemViewHolder. onBindViewHolder sets the row's text and a new
 * ItemClickListener holding that position, and the listener then calls onItemClick.
 */
package app.rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ListItemBinding;

import com.sexting.apps.near.me.free.R;

import androidx.viewbinding.ViewBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> options;
    public final Function1<Integer, Unit> onItemClick;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Because the row is inflated without its parent, the row root's layout attributes from
        // XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_dialog_item, null, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_text);
        if (textView == null) {
            // Throws with the resource name when the row layout lacks the text view.
            String string = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_text));
            throw new NullPointerException(string);
        }
        ListItemBinding itemBinding = new ListItemBinding((FrameLayout) view, textView);
        return new ItemViewHolder(itemBinding);
    }

    @SuppressWarnings("unchecked")
    public OptionsAdapter(ArrayList<String> options, Function1<? super Integer, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(options, "options");
        this.options = options;
        // The cast is unchecked: a function that accepts any supertype of Integer also accepts the
        // Integer positions that ItemClickListener passes.
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override
    public final int getItemCount() {
        // The row count follows the list's current size.
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String string = this.options.get(position);
        Intrinsics.checkNotNullExpressionValue(string, "options[position]");
        itemViewHolder.binding.text.setText(string);
        // A new listener is set on every bind, so a click reports the position from that row's
        // most recent bind.
        itemViewHolder.binding.root.setOnClickListener(new ItemClickListener(this, position));
    }
}
