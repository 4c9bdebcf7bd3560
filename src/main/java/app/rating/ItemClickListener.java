/*
 * Click handler for one options row that passes the row's bound position to the adapter's
 * onItemClick function.
 */
package app.rating;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final OptionsAdapter adapter;
    public final int position;

    public ItemClickListener(OptionsAdapter optionsAdapter, int position) {
        this.adapter = optionsAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OptionsAdapter optionsAdapter = this.adapter;
        int n = this.position;
        // Throws if the listener was built without an adapter.
        Intrinsics.checkNotNullParameter(optionsAdapter, "this$0");
        optionsAdapter.onItemClick.invoke(n);
    }
}
