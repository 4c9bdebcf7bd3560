/*
 * Holds one card's view binding together with the menu callback that MenuTouchListener calls on
 * touch down; ProfileAdapter creates one per inflated card and reads both fields when binding.
 */
package profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import databinding.ProfileItemBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final ProfileItemBinding binding;
    /**
     * Every holder gets the same function instance from its adapter.
     */
    public final Function1<View, Unit> onMenuAction;

    public ProfileViewHolder(ProfileItemBinding binding, Function1<? super View, Unit> onMenuAction) {
        // A null callback fails as the holder is built. binding is not checked here.
        super(binding.root);
        Intrinsics.checkNotNullParameter(onMenuAction, "onMenuAction");
        this.binding = binding;
        this.onMenuAction = (Function1<View, Unit>) onMenuAction;
    }
}
