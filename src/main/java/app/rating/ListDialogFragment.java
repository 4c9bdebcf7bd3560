/*
 * Shows a list of option strings in a dialog placed beside an anchor view. onCreateView inflates
 * the layout, builds the binding and attaches a vertical OptionsAdapter whose row clicks go to the
 * supplied DialogInterface listener. onViewCreated then registers AnchorPositionListener, which
 * moves the window after the first layout and later calls reveal. onStart lightens the dim behind
 * the dialog and makes the window background transparent.
 */
package app.rating;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sexting.apps.near.me.free.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

import bindings.DialogListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListDialogFragment extends DialogFragment {
    /**
     * May be null, in which case row clicks do nothing.
     */
    public final DialogInterface.OnClickListener listener;
    public final ArrayList<String> options;
    /**
     * Null until onCreateView builds it; AnchorPositionListener and reveal read it.
     */
    public DialogListBinding binding;
    /**
     * When this is null, AnchorPositionListener skips positioning and never calls reveal.
     */
    public final View anchorView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        RecyclerView listView;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Because it is inflated with no parent, the root's layout attributes from XML are not
        // applied.
        View view = layoutInflater.inflate(R.layout.dialog_list, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.dialog_list_recycler);
        if (recyclerView == null) {
            // Fails at once with the resource name when the layout lacks the list view.
            String string = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.dialog_list_recycler));
            throw new NullPointerException(string);
        }
        FrameLayout root = (FrameLayout) view;
        this.binding = new DialogListBinding(root, recyclerView);
        DialogListBinding listBinding = this.binding;
        if (listBinding != null && (listView = listBinding.dialogListRecycler) != null) {
            Context context = getContext();
            listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
        DialogListBinding currentBinding = this.binding;
        RecyclerView adapterTarget = currentBinding != null ? currentBinding.dialogListRecycler : null;
        if (adapterTarget != null) {
            ArrayList<String> arrayList = this.options;
            // Forwards the clicked position to the dialog's click listener.
            final class OptionClickCallback extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object object) {
                    // The argument is the adapter position of the clicked row.
                    int n = ((Number) object).intValue();
                    DialogInterface.OnClickListener onClickListener = ListDialogFragment.this.listener;
                    if (onClickListener != null) {
                        // The current dialog is passed as the DialogInterface and the row position
                        // as the which value.
                        onClickListener.onClick(ListDialogFragment.this.getDialog(), n);
                    }
                    return Unit.INSTANCE;
                }

                public OptionClickCallback() {
                    super(1);
                }
            }
            OptionClickCallback callback = new OptionClickCallback();
            // The adapter receives the options list itself, so each row shows the list's content
            // at the time it is bound.
            adapterTarget.setAdapter(new OptionsAdapter(arrayList, callback));
        }
        View rootView = null;
        currentBinding = this.binding;
        if (currentBinding != null) {
            rootView = currentBinding.root;
        }
        // On this path the binding was set above, so the list's root view is returned.
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        Intrinsics.checkNotNull(dialog);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A dim of 0.2 only lightly darkens the screen behind the dialog; the checks above throw
        // if the dialog or its window is missing.
        layoutParams.dimAmount = 0.2f;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public ListDialogFragment(ArrayList<String> options, DialogInterface.OnClickListener listener, View anchorView) {
        this.options = options;
        this.listener = listener;
        this.anchorView = anchorView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Positioning waits for layout so that the list's measured width is known when the window
        // is moved.
        view.addOnLayoutChangeListener(new AnchorPositionListener(this));
    }

    /**
     * Shows the list once AnchorPositionListener has moved the window to its anchor (the list
     * starts invisible, so it never shows at the default place first).
     */
    public final void reveal() {
        if (this.binding != null) {
            this.binding.root.setVisibility(View.VISIBLE);
        }
    }
}
