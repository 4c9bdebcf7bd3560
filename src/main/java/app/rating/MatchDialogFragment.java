/*
 * Builds a non-cancelable match dialog that shows a circular profile picture from the app's
 * assets. onCreateView checks that six views exist in a fixed order and keeps four of them in the
 * binding. It wires the send-message button to FragmentClickListener kind 0 and the keep-playing
 * button to ActionClickListener, then loads the image with Picasso. assetPath must be set before
 * the view is created for a picture to load, and onDismiss stays NoOpDismiss until a caller
 * replaces it.
 */
package app.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.sexting.apps.near.me.free.R;

import databinding.MatchDialogBinding;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.imagecrop.CircleCropTransformation;

public final class MatchDialogFragment extends DialogFragment {
    /**
     * Path relative to the assets folder; when it is null, no image is loaded.
     */
    public String assetPath;
    public MatchDialogBinding binding;
    /**
     * Invoked by the send-message click just before the dialog closes.
     */
    public Function0<Unit> onDismiss = NoOpDismiss.INSTANCE;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Because it is inflated with no parent, the root's own layout attributes from XML are not
        // applied.
        View view = layoutInflater.inflate(R.layout.match_dialog, null, false);
        // missingId tracks the ID being checked, so the exception names the first missing view.
        int missingId = R.id.keep_playing_button;
        AppCompatButton keepPlayingButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.keep_playing_button);
        if (keepPlayingButton != null) {
            missingId = R.id.profile_image_view;
            AppCompatImageView profileImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.profile_image_view);
            if (profileImageView != null) {
                // Example: if the name text view is absent, missingId already holds its ID when
                // this check fails, so the throw at the end names that view.
                missingId = R.id.profile_name_text_view;
                // The name text view, the title and the top background are only checked for
                // presence; the binding does not keep them.
                if (ViewBindings.findChildViewById(view, R.id.profile_name_text_view) != null) {
                    missingId = R.id.send_message_button;
                    AppCompatButton sendMessageButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.send_message_button);
                    if (sendMessageButton != null) {
                        missingId = R.id.title;
                        if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                            missingId = R.id.top_background;
                            if (ViewBindings.findChildViewById(view, R.id.top_background) != null) {
                                this.binding = new MatchDialogBinding((FrameLayout) view, keepPlayingButton, profileImageView, sendMessageButton);
                                // Kind 0 runs onDismiss and then dismisses the dialog.
                                sendMessageButton.setOnClickListener(new FragmentClickListener(this, 0));
                                MatchDialogBinding matchDialogBinding = this.binding;
                                if (matchDialogBinding != null) {
                                    View keepPlayingView = matchDialogBinding.keepPlayingButton;
                                    if (keepPlayingView != null) {
                                        keepPlayingView.setOnClickListener(new ActionClickListener(this, 0));
                                    }
                                }
                                // Neither back presses nor touches outside the dialog close it.
                                setCancelable(false);
                                Dialog dialog = this.getDialog();
                                if (dialog != null) {
                                    // When the dialog already exists, it is also made
                                    // non-cancelable directly.
                                    dialog.setCancelable(false);
                                }
                                String path = this.assetPath;
                                if (path != null) {
                                    String url = "file:///android_asset/" + path;
                                    RequestCreator imageRequest = Picasso.get().load(url);
                                    // The image is cropped to a circle before it is displayed.
                                    imageRequest.transform(new CircleCropTransformation());
                                    MatchDialogBinding imageBinding = this.binding;
                                    // With a null callback, load results are not reported here.
                                    imageRequest.into(imageBinding != null ? imageBinding.profileImageView : null, null);
                                }
                                MatchDialogBinding rootBinding = this.binding;
                                return rootBinding != null ? rootBinding.root : null;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the ID of the first missing view at this point.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
