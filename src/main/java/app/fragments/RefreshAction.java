/*
 * Zero-argument callback tied to a card-stack fragment. Invoking it advances the fragment to the
 * next card and returns Unit, the same effect as FragmentAction.
 */
package app.fragments;

import com.zalsator.android.fragments.CardStackFragment;

public final class RefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

  public final CardStackFragment fragment;

  public RefreshAction(CardStackFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    CardStackFragment host = fragment;
    host.moveToNextCard();
    return kotlin.Unit.INSTANCE;
  }
}
