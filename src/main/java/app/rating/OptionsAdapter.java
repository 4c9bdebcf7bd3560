package app.rating;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ListItemBinding;

import com.sexting.apps.near.me.free.R;

import java.util.ArrayList;

/**
 * One text row per option; a tap passes the row's position to onItemClick.
 */
public final class OptionsAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> options;
    public final jd.l_2<Integer, bd.j_2> onItemClick;

    @Override
    public final RecyclerView.ViewHolder d(ViewGroup viewGroup) {
        y.d_2.m(viewGroup, "parent");
        // Inflated without a parent, so RecyclerView assigns the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_dialog_item, null, false);
        TextView textView = (TextView) b0.a_2.g(view, R.id.item_text);
        // The text view is mandatory; the exception names the missing resource ID.
        if (textView == null) {
            String string = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.item_text));
            throw new NullPointerException(string);
        }
        FrameLayout frameLayout = (FrameLayout) view;
        ListItemBinding itemBinding = new ListItemBinding(frameLayout, textView);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemBinding);
        return itemViewHolder;
    }

    @SuppressWarnings("unchecked")
    public OptionsAdapter(ArrayList<String> arrayList, jd.l_2<? super Integer, bd.j_2> function) {
        y.d_2.m(arrayList, "options");
        this.options = arrayList;
        this.onItemClick = (jd.l_2<Integer, bd.j_2>) function;
    }

    @Override
    public final int a() {
        // The count reads the stored list directly, so list changes need an adapter notification
        // to show.
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        String string = this.options.get(n);
        y.d_2.l(string, "options[position]");
        ((TextView) itemViewHolder.binding.text).setText(string);
        ((FrameLayout) itemViewHolder.binding.root).setOnClickListener(new ItemClickListener(this, n));
    }
}
