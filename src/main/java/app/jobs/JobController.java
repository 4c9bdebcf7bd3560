/*
 * Job that runs in IO thread mode on the scheduler taken from its JobConfig. It has no work to do:
 * runJob is empty, isReady always returns false and the delay is zero. Loading the class needs
 * Environment.getInstance() to return non-null, or class initialisation throws.
 */
package app.jobs;

import app.scheduler.ThreadMode;

import tasks.JobBase;
import tasks.JobManager;

import environment.Environment;

import java.util.Objects;

public final class JobController extends JobBase {
  static {
    // Runs once, at class initialisation; a null instance throws here, before any JobController is
    // built.
    Objects.requireNonNull(Environment.getInstance());
  }

  public JobController(JobManager manager, JobConfig config) {
    // Only the scheduler is taken from the config; its other fields are not kept.
    super("JobController", config.scheduler, ThreadMode.IO, manager);
  }

  @Override public final void runJob() {
  }

  @Override public final boolean isReady() {
    return false;
  }

  @Override public final long getDelayMillis() {
    return 0L;
  }
}
