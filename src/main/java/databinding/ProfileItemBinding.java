/*
 * Holds one card's views: the root frame, a circular progress indicator, a MasterExoPlayer view, a
 * menu button and a profile image. All are final and set only by the constructor.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.master.exoplayer.MasterExoPlayer;

/** View binding of layout/card_layout. */
public final class ProfileItemBinding {
    public final FrameLayout root;
    public final CircularProgressIndicator loading;
    public final MasterExoPlayer masterExoPlayer;
    public final ImageButton menuImageButton;
    public final ImageView profileImageView;

    /**
     * Arguments are positional and must follow the field order; nothing is looked up here.
     */
    public ProfileItemBinding(FrameLayout root, CircularProgressIndicator loading, MasterExoPlayer masterExoPlayer,
                              ImageButton menuImageButton, ImageView profileImageView) {
        this.root = root;
        this.loading = loading;
        this.masterExoPlayer = masterExoPlayer;
        this.menuImageButton = menuImageButton;
        this.profileImageView = profileImageView;
    }
}
