/*
 * Shared, lock-guarded state for a job. It holds an answer state, a flag that starts unset, an
 * in-progress marker and three task queues built on the same scheduler. setAnswer and setFlag
 * change their value under the object's lock. Only on an actual change do they copy their listener
 * list and post a notifier to the scheduler, so listeners are called later on the scheduler, not
 * inside the lock. getFlags and getMatches return copies, so callers cannot change the internal
 * collections.
 */
package app.jobs;

import kotlin.collections.CollectionsKt;

import state.AnswerState;
import state.MatchResult;

import execution.Executor;
import execution.Scheduler;

import queue.TaskQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class JobState implements JobStateListener {

  public final List<Object> pending;
  public final List<Object> events;
  public final List<StateListener> answerListeners;
  public final List<FlagListener> flagListeners;
  public final Scheduler scheduler;

  public final ArrayList mMatchList = new ArrayList();
  public final HashMap mBoolMap = new HashMap();
  public final TaskQueue queueA;
  public final TaskQueue queueC;
  public final TaskQueue queueB;
  /**
   * Starts with a count of one, so a single countDown would release any waiter.
   */
  public CountDownLatch answerLatch = new CountDownLatch(1);
  public boolean inProgress = false;
  public AnswerState answer;
  /**
   * Null means never set; hasFlag tells this apart from an explicit false.
   */
  public Boolean flag;

  public JobState(final Scheduler scheduler) {
    // Each listener list is wrapped so that single add and remove calls are synchronized.
    this.pending = Collections.synchronizedList(new ArrayList<Object>());
    this.flagListeners = Collections.synchronizedList(new ArrayList<FlagListener>());
    this.events = Collections.synchronizedList(new ArrayList<Object>());
    this.answerListeners = Collections.synchronizedList(new ArrayList<StateListener>());
    this.scheduler = scheduler;
    this.answer = AnswerState.NOT_ANSWERED;
    this.flag = null;
    queueA = new TaskQueue(scheduler);
    queueC = new TaskQueue(scheduler);
    queueB = new TaskQueue(scheduler);
  }


  /**
   * Sets the flag present or not and notifies the flag listeners on change.
   */
  public final synchronized void setFlag(final boolean state) {
    // Because flag starts as null, the first call always notifies, even with false. Example:
    // setFlag(false), then setFlag(false) again, gives one notification.
    if (flag != null && flag == state) {
      return;
    }
    this.flag = state;
    // Listeners are copied before posting, so later add or remove calls do not change who receives
    // this notification.
    List<FlagListener> listeners = CollectionsKt.toList(flagListeners);
    if (!listeners.isEmpty()) {
      ((Executor) scheduler).post(new FlagNotifier(listeners, flag));
    }
  }

  /**
   * Sets the answer state and notifies the state listeners on change.
   */
  public final synchronized void setAnswer(final AnswerState state) {
    // A repeated state is a no-op. The initial NOT_ANSWERED state therefore produces no
    // notification until a different state is set.
    if (answer == state) {
      return;
    }
    this.answer = state;
    List<StateListener> listeners = CollectionsKt.toList(answerListeners);
    if (!listeners.isEmpty()) {
      ((Executor) scheduler).post(new AnswerNotifier(listeners, answer));
    }
  }

  /**
   * Returns the answer state.
   */
  public final synchronized AnswerState getAnswer() {
    return answer;
  }

  public final synchronized TaskQueue getQueueA() {
    return queueA;
  }

  public final synchronized TaskQueue getQueueC() {
    return queueC;
  }

  public final synchronized TaskQueue getQueueB() {
    return queueB;
  }

  public final synchronized Map<String, Boolean> getFlags() {
    return new HashMap<>(mBoolMap);
  }

  public final synchronized List<MatchResult> getMatches() {
    return new ArrayList<>(mMatchList);
  }

  public final synchronized boolean isFlagSet() {
    // Example: when unset, this returns false, the same as an explicit false; use hasFlag to tell
    // the two apart.
    if (flag == null) {
      return false;
    } else {
      return flag;
    }
  }

  public final synchronized boolean hasFlag() {
    return flag != null;
  }


  public final synchronized boolean isInProgress() {
    return inProgress;
  }

  /**
   * Set without notifying anyone, unlike the flag and the answer.
   */
  public final synchronized void setInProgress(boolean inProgress) {
    this.inProgress = inProgress;
  }
}
