package app.jobs;

import state.AnswerState;

/**
 * JobState posts this through its scheduler only when the answer changes.
 */
public interface StateListener {
  /**
   * Called when the answer state changes.
   */
  void onStateChanged(AnswerState answerState);
}
