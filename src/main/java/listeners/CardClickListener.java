package listeners;

import android.view.View;

import com.zalsator.android.fragments.CardStackFragment;

/**
 * The card stack's like button (kind 1): the view model keeps the current card as liked and
 * raises likeState and the match.
 */
public final class CardClickListener implements View.OnClickListener {
    public final CardStackFragment fragment;
    public final int kind;

    public CardClickListener(CardStackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.getViewModel().like();
    }
}
