package state;

import androidx.lifecycle.Observer;

import com.zalsator.android.fragments.CardStackFragment;

/**
 * Kind 14: the card stack's likeState. A true value is reset and the liked card moves on as a
 * dislike does.
 */
public final class StateObserver implements Observer<Boolean> {
    public final CardStackFragment fragment;
    public final int kind;

    public StateObserver(CardStackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean liked) {
        if (Boolean.TRUE.equals(liked)) {
            fragment.getViewModel().likeState.setValue(false);
            fragment.moveToNextCard();
        }
    }
}
