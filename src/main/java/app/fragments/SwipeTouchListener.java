/*
 * RecyclerView touch listener that takes every move gesture away from the list's children.
 * onTouchEvent only checks its arguments for null, so gestures it intercepts are then dropped
 * without further handling. Disallow-intercept requests are ignored.
 */
package app.fragments;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeTouchListener implements RecyclerView.OnItemTouchListener {
  @Override
  public final void onTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkNotNullParameter(rv, "rv");
    Intrinsics.checkNotNullParameter(e, "e");
  }

  @Override
  public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  /**
   * Intercepts move events so the list itself does not scroll on drag.
   */
  @Override
  public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
    Intrinsics.checkNotNullParameter(rv, "rv");
    Intrinsics.checkNotNullParameter(e, "e");
    // Example: ACTION_DOWN and ACTION_UP return false and reach the children as taps; ACTION_MOVE
    // returns true and is intercepted.
    return e.getAction() == MotionEvent.ACTION_MOVE;
  }
}
