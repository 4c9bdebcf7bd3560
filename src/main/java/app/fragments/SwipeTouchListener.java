package app.fragments;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Only interception matters; the other callbacks do nothing.
 */
public final class SwipeTouchListener implements RecyclerView.q {
  @Override
  public final void b(RecyclerView rv, MotionEvent e) {
    y.d_2.m(rv, "rv");
    y.d_2.m(e, "e");
  }

  @Override
  public final void c() {
  }

  /**
   * Intercepts move events so the list itself does not scroll on drag.
   */
  @Override
  public final boolean a(RecyclerView rv, MotionEvent e) {
    y.d_2.m(rv, "rv");
    y.d_2.m(e, "e");
    // Other actions are not intercepted and reach the list.
    return e.getAction() == MotionEvent.ACTION_MOVE;
  }
}
