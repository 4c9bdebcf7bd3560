/*
 * Runnable that sends a single AnswerState to each listener in a list, in list order, on whichever
 * thread runs it. JobState.setAnswer builds one with a copied listener list and posts it to its
 * scheduler.
 */
package app.jobs;

import state.AnswerState;

import java.util.List;

public final class AnswerNotifier implements Runnable {
  public final List<StateListener> mListeners;
  public final AnswerState mAnswerState;

  public AnswerNotifier(List<StateListener> listeners, AnswerState answerState) {
    this.mListeners = listeners;
    this.mAnswerState = answerState;
  }

  @Override
  public final void run() {
    // Listeners are called one after another; if one throws, the listeners after it are not
    // called.
    for(StateListener stateListener : mListeners) {
      stateListener.onStateChanged(mAnswerState);
    }
  }
}
