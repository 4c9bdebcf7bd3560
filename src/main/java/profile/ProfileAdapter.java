/*
 * Shows a list of Profile items as cards in a RecyclerView, with ProfileDiffCallback deciding how
 * list updates map to item changes. onCreateViewHolder inflates the card layout, looks up its four
 * child views and wraps them in a ProfileViewHolder that carries the menu callback given to the
 * constructor. onBindViewHolder then picks video or image from each profile's id: videos play from
 * app assets in the player view, while images load from assets through Picasso with a spinner that
 * LoadingCallback hides. Each bind also attaches a new MenuTouchListener to the menu button.
 */
package profile;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import kotlin.Unit;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.master.exoplayer.MasterExoPlayer;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.Profile;

import databinding.ProfileItemBinding;

import kotlin.jvm.functions.Function1;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ProfileAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {
    public final Function1<View, Unit> onMenuAction;

    public ProfileAdapter(Function1<? super View, Unit> onMenuAction) {
        super(new ProfileDiffCallback());
        // The cast only narrows the generic type; this one function object is handed to every
        // holder.
        this.onMenuAction = (Function1<View, Unit>) onMenuAction;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileViewHolder viewHolder = (ProfileViewHolder) holder;
        // Items are stored as Object, so anything that is not a Profile fails at the cast below
        // with ClassCastException.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        Profile profile = (Profile) item;
        // Ids containing ".mp4" are played as video, all others are shown as images.
        boolean isVideo = StringsKt.indexOf(profile.getId(), ".mp4", 0, false) > 0;
        // The card is inflated without a parent, so it gets no layout params from one.
        viewHolder.binding.root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The test is > 0, so an id that begins with ".mp4" (index 0) takes the image branch,
        // while "clip.mp4" gives index 4 and plays as video.
        if(isVideo) {
            MasterExoPlayer player = viewHolder.binding.masterExoPlayer;
            Intrinsics.checkNotNullExpressionValue(player, "binding.masterExoPlayer");
            // The spinner is hidden because no image load runs for video.
            player.setVisibility(View.VISIBLE);
            CircularProgressIndicator loading = viewHolder.binding.loading;
            Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
            loading.setVisibility(View.GONE);
            viewHolder.binding.masterExoPlayer.setUrl("asset:///" + profile.getId());
        }
        else {
            MasterExoPlayer player = viewHolder.binding.masterExoPlayer;
            Intrinsics.checkNotNullExpressionValue(player, "binding.masterExoPlayer");
            player.setVisibility(View.GONE);
            LoadingCallback callback = new LoadingCallback(viewHolder);
            CircularProgressIndicator loading = viewHolder.binding.loading;
            Intrinsics.checkNotNullExpressionValue(loading, "binding.loading");
            // The spinner is shown before the load starts so the callback can hide it on either
            // outcome; a recycled holder may have it hidden from an earlier bind.
            loading.setVisibility(View.VISIBLE);
            String id = profile.getId();
            RequestCreator request = Picasso.get().load("file:///android_asset/" + id);
            // fit() sizes the image to the target view's measured size, and centerCrop then fills
            // it, trimming the edges around the center.
            request.fit();
            request.centerCrop(Gravity.CENTER);
            request.noFade();
            request.into(viewHolder.binding.profileImageView, callback);
        }

        // Set on every bind, replacing the listener a recycled holder had before.
        viewHolder.binding.menuImageButton.setOnTouchListener(new MenuTouchListener(viewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout, null, false);
        // missingId follows each lookup so the exception names the first view absent from the
        // layout; if loading is found but masterExoPlayer is not, the message names
        // masterExoPlayer.
        int missingId = R.id.loading;
        CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loading);
        if(loading != null) {
            missingId = R.id.masterExoPlayer;
            MasterExoPlayer player = (MasterExoPlayer) ViewBindings.findChildViewById(view, R.id.masterExoPlayer);
            if(player != null) {
                missingId = R.id.menu_image_button;
                ImageButton menuButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.menu_image_button);
                if(menuButton != null) {
                    missingId = R.id.profile_image_view;
                    ImageView profileImage = (ImageView) ViewBindings.findChildViewById(view, R.id.profile_image_view);
                    if(profileImage != null) {
                        // The root view is cast to FrameLayout, so the card layout's root must be
                        // one.
                        return new ProfileViewHolder(new ProfileItemBinding(((FrameLayout)view), loading, player, menuButton, profileImage), this.onMenuAction);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
