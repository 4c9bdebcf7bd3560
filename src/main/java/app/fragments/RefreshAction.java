package app.fragments;

import com.zalsator.android.fragments.CardStackFragment;

public final class RefreshAction extends kd.j_2 implements jd.a_2 {

  public final CardStackFragment fragment;

  public RefreshAction(CardStackFragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  /**
   * Moves to the next card when invoked, then returns the shared result.
   */
  @Override
  public final Object d() {
    CardStackFragment host = fragment;
    int defaultIndex = CardStackFragment.DEFAULT_INDEX;
    host.moveToNextCard();
    return bd.j_2.a;
  }
}
