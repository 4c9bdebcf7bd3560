/*
 * Immutable settings for a job: id, context, names, grouping strings, scheduler, callback and
 * registry. The constructor always sets alternateName and extra to null. As a result, hasAlternate
 * returns false and resolveName returns name, whatever useAlternate holds. JobController reads
 * only the scheduler from it.
 */
package app.jobs;

import android.content.Context;

import execution.Scheduler;
import registry.JobCallbackRegistry;

public final class JobConfig {
  public final long id;
  public final Context context;
  public final String name;
  public final String alternateName;
  public final String tag;
  public final String group;
  public final String source;
  public final Scheduler scheduler;
  public final boolean useAlternate;
  public final String extra;
  public final JobStateListener callback;
  public final JobCallbackRegistry config;

  public JobConfig(
    long id,
    Context context,
    String name,
    Scheduler scheduler,
    String group,
    String tag,
    boolean useAlternate,
    String source,
    JobStateListener callback,
    JobCallbackRegistry config) {
    this.id = id;
    this.context = context;
    this.name = name;
    this.scheduler = scheduler;
    this.group = group;
    this.tag = tag;
    this.useAlternate = useAlternate;
    this.source = source;
    this.callback = callback;
    this.config = config;
    // No constructor parameter reaches this field, so it stays null for every instance.
    this.alternateName = null;
    this.extra = null;
  }

  public final boolean hasAlternate() {
    return this.alternateName != null;
  }

  public final String resolveName() {
    // Both conditions must hold. Example: with useAlternate true but alternateName null, the
    // result is name.
    return hasAlternate() && useAlternate ? alternateName : name;
  }
}
