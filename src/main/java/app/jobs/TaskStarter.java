/*
 * Runnable that starts one Task when run. This lets a task start be posted to an executor or
 * scheduler instead of being called directly.
 */
package app.jobs;

import tasks.Task;

public final class TaskStarter implements Runnable {
  public final Task mTask;

  public TaskStarter(Task task) {
    mTask = task;
  }

  @Override
  public final void run() {
    mTask.start();
  }
}
