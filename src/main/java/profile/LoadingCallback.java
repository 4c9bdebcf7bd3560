/*
 * Picasso callback that hides a holder's progress spinner when an image load ends, on success and
 * on failure alike, so the spinner ProfileAdapter shows before loading never stays on screen.
 */
package profile;

import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.squareup.picasso.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingCallback implements Callback {
    public final ProfileViewHolder holder;

    public LoadingCallback(ProfileViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onError(Exception e) {
        CircularProgressIndicator loading = this.holder.binding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        loading.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess() {
        CircularProgressIndicator loading = this.holder.binding.loading;
        Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
        loading.setVisibility(View.GONE);
    }
}
