/*
 * Holds the card-stack layout's views. Five are passed to the constructor; progressView is looked
 * up under the root when the binding is built, unlike the others.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sexting.apps.near.me.free.R;

/**
 * View binding of layout/card_stack_fragment.
 * emptyView is the out-of-profiles layout.
 */
public final class CardStackFragmentBinding {
    public final ConstraintLayout root;
    public final RecyclerView cardStack;
    public final AppCompatButton checkMessagesButton;
    public final ImageButton dislikeButton;
    public final ImageButton likeButton;
    /**
     * Stored from the constructor's last argument, outOfProfilesLayout.
     */
    public final ConstraintLayout emptyView;
    public final View progressView;

    public CardStackFragmentBinding(ConstraintLayout root, RecyclerView cardStack, AppCompatButton checkMessagesButton,
                                    ImageButton dislikeButton, ImageButton likeButton, ConstraintLayout outOfProfilesLayout) {
        this.root = root;
        this.cardStack = cardStack;
        this.checkMessagesButton = checkMessagesButton;
        this.dislikeButton = dislikeButton;
        this.likeButton = likeButton;
        this.emptyView = outOfProfilesLayout;
        // findViewById returns null when no view under root has this id, so progressView can be
        // null and callers must check it before use.
        this.progressView = root.findViewById(R.id.progress_view);
    }
}
