package profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.Unit;

import databinding.ProfileItemBinding;

import app.function.Function1;

import runtime.Intrinsics;

public final class ProfileViewHolder extends RecyclerView.b0_2 {
    public final ProfileItemBinding binding;
    public final Function1<View, Unit> onMenuAction;

    public ProfileViewHolder(ProfileItemBinding binding, Function1<? super View, Unit> onMenuAction) {
        // Runs before super, so a null callback fails before the holder is built. binding is not
        // checked here.
        Intrinsics.checkNotNullParameter(onMenuAction, "onMenuAction");
        super(binding.root);
        this.binding = binding;
        this.onMenuAction = (Function1<View, Unit>) onMenuAction;
    }
}
