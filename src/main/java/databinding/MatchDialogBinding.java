/*
 * Holds the match dialog's root frame, its two buttons and the profile image, all set once by the
 * constructor.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

/** View binding of layout/match_dialog. */
public final class MatchDialogBinding {
    public final FrameLayout root;
    public final AppCompatButton keepPlayingButton;
    public final AppCompatImageView profileImageView;
    public final AppCompatButton sendMessageButton;

    /**
     * The two buttons share a type, so swapping keepPlayingButton and sendMessageButton compiles
     * but wires clicks to the wrong one.
     */
    public MatchDialogBinding(FrameLayout root, AppCompatButton keepPlayingButton, AppCompatImageView profileImageView,
                              AppCompatButton sendMessageButton) {
        this.root = root;
        this.keepPlayingButton = keepPlayingButton;
        this.profileImageView = profileImageView;
        this.sendMessageButton = sendMessageButton;
    }
}
