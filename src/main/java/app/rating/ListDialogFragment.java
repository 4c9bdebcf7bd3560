package app.rating;

import android.app.Dialog;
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

import z2.b6_2;

/**
 * Dialog listing string options; tapping a row reports its position to the click listener.
 */
public final class ListDialogFragment extends DialogFragment {
    public final DialogInterface.OnClickListener listener;
    public static final int DEFAULT_FLAG = 0;
    public final ArrayList<String> options;
    public b6_2 binding;
    public final View anchorView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        RecyclerView listView;
        y.d_2.m(layoutInflater, "inflater");
        // With a null parent, the root's XML layout params are ignored.
        View view = layoutInflater.inflate(R.layout.dialog_list, null, false);
        RecyclerView recyclerView = (RecyclerView) b0.a_2.g(view, R.id.dialog_list_recycler);
        // The list view is mandatory; the exception names the missing resource ID.
        if (recyclerView == null) {
            String string = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.dialog_list_recycler));
            throw new NullPointerException(string);
        }
        FrameLayout view2 = (FrameLayout) view;
        this.binding = new b6_2(view2, recyclerView);
        b6_2 listBinding = this.binding;
        if (listBinding != null && (listView = (RecyclerView) listBinding.q) != null) {
            m();
            listView.setLayoutManager(new LinearLayoutManager(1));
        }
        b6_2 currentBinding = this.binding;
        RecyclerView recyclerView2 = currentBinding != null ? (RecyclerView) currentBinding.q : null;
        if (recyclerView2 != null) {
            ArrayList<String> arrayList = this.options;
            // Forwards the clicked position to the dialog's click listener.
            final class OptionClickCallback extends kd.j_2 implements jd.l_2 {
                @Override
                public final Object b(Object object) {
                    int n = ((Number) object).intValue();
                    DialogInterface.OnClickListener onClickListener = ListDialogFragment.this.listener;
                    // A null listener makes row taps do nothing.
                    if (onClickListener != null) {
                        onClickListener.onClick(ListDialogFragment.this.y0, n);
                    }
                    return bd.j_2.a;
                }

                public OptionClickCallback() {
                    super(1);
                }
            }
            OptionClickCallback callback = new OptionClickCallback();
            recyclerView2.setAdapter(new OptionsAdapter(arrayList, callback));
        }
        View view3 = null;
        currentBinding = this.binding;
        if (currentBinding != null) {
            view3 = (FrameLayout) currentBinding.p;
        }
        // This is null only if the binding is missing; it was just assigned above, so the root is
        // returned.
        return view3;
    }

    @Override
    public final void V() {
        super.V();
        Dialog dialog = this.y0;
        y.d_2.j(dialog);
        Window window = dialog.getWindow();
        y.d_2.j(window);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Range 0 to 1: 0 means no dimming and 1 means fully opaque, so 0.2 keeps the screen
        // behind the dialog mostly visible.
        layoutParams.dimAmount = 0.2f;
        // The edited attributes only take effect once they are set back on the window.
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(17170445);
    }

    /**
     * The options list is stored as given, not copied. The listener and anchor may be null, and
     * both cases are handled.
     */
    public ListDialogFragment(ArrayList<String> arrayList, DialogInterface.OnClickListener onClickListener, View view) {
        this.options = arrayList;
        this.listener = onClickListener;
        this.anchorView = view;
    }

    @Override
    public final void X(View view) {
        y.d_2.m(view, "view");
        // Positioning waits for layout because the dialog's own width is only known after it.
        view.addOnLayoutChangeListener(new AnchorPositionListener(this));
    }
}
