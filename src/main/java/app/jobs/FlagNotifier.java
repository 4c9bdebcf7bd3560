/*
 * Runnable that passes one boolean value to every FlagListener in a list, in order.
 * JobState.setFlag posts it with a copy of its listener list whenever the flag changes.
 */
package app.jobs;

import java.util.List;

public final class FlagNotifier implements Runnable {
  public final List<FlagListener> mListeners;
  public final boolean mFlag;

  public FlagNotifier(List<FlagListener> listeners, boolean flag) {
    this.mListeners = listeners;
    this.mFlag = flag;
  }

  @Override
  public final void run() {
    for(FlagListener flagListener : mListeners) {
      flagListener.onFlagChanged(mFlag);
    }
  }
}
