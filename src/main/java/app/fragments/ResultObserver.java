/*
 * LiveData observer for the card-stack screen; its mode, fixed at construction, decides what it
 * expects to receive. Mode 0 takes a NetworkResult of cards. On Success it hands the list to the
 * adapter and shows the empty view if the list has no items; other results are ignored. Every
 * other mode takes a Boolean. When that is true and the view model holds a name value, it shows a
 * MatchDialogFragment in the child fragment manager and gives it a WebviewOpenLambda to run on
 * dismiss.
 */
package app.fragments;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.zalsator.android.datamodel.NetworkResult;
import com.zalsator.android.fragments.CardStackFragment;

import app.rating.MatchDialogFragment;

import java.util.List;

import databinding.CardStackFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {

    public final int mode;
    public final CardStackFragment fragment;

    public ResultObserver(CardStackFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch(this.mode) {
            case 0: {
                CardStackFragment host = this.fragment;
                NetworkResult it = (NetworkResult)o;
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (it instanceof NetworkResult.Success) {
                    // The list is submitted even when empty, so the adapter drops any cards it
                    // showed before.
                    host.getAdapter().submitList((List)((NetworkResult.Success)it).getData());
                    // The empty view is only ever made visible here; nothing in this observer
                    // hides it again.
                    if (((List)((NetworkResult.Success)it).getData()).isEmpty()) {
                        CardStackFragmentBinding binding = host.binding;
                        View emptyView;
                        if (binding != null) {
                            emptyView = binding.emptyView;
                        } else {
                            emptyView = null;
                        }

                        // The binding can be null when no view exists, so the visibility change is
                        // skipped then.
                        if (emptyView != null) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
            default: {
                CardStackFragment host = this.fragment;
                Boolean it = (Boolean)o;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null Boolean fails this check, so this mode expects a non-null value every
                // time.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it) {
                    String matchAssetPath = host.getViewModel().nameData.getValue();
                    // A true value with no name value shows no dialog.
                    if (matchAssetPath != null) {
                        FragmentManager manager = host.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(manager, "childFragmentManager");
                        WebviewOpenLambda onDismiss = new WebviewOpenLambda(host);

                        // The path and the dismiss callback are set directly on the fields before
                        // show, so the dialog has both when it is created.
                        MatchDialogFragment dialog = new MatchDialogFragment();
                        dialog.assetPath = matchAssetPath;
                        dialog.onDismiss = onDismiss;

                        // The dialog is added under the tag "MatchDialog" in the child fragment
                        // manager.
                        dialog.show(manager, "MatchDialog");
                    }
                }
                break;
            }
        }

    }
}
