package app.callbacks;

import android.content.DialogInterface;

import com.zalsator.android.fragments.CardStackFragment;

/**
 * Kind 1: a choice in the card's report list. The list closes and the reported card moves on.
 */
public final class ProfileAction implements DialogInterface.OnClickListener {
    public final CardStackFragment fragment;
    public final int kind;

    public ProfileAction(CardStackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        fragment.moveToNextCard();
    }
}
