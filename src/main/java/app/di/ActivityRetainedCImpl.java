/*
 * Component that outlives activity recreation. It keeps the singleton component and one lazily
 * created retained lifecycle, and it gives each activity a new ActivityComponentBuilder carrying
 * both itself and the singleton component. initialize() runs from the constructor, so the
 * lifecycle provider is set before any getter can be called.
 */
package app.di;

import javax.inject.Provider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

public final class ActivityRetainedCImpl extends ActivityRetainedC {
  public final SingletonComponent singletonComponent;

  /**
   * Passed to activity builders as their retained parent.
   */
  public final ActivityRetainedCImpl self = this;

  public Provider retainedLifecycleProvider;

  public ActivityRetainedCImpl(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    Provider lifecycleProvider = new ActivityRetainedCImpl.LifecycleProvider<>();
    // Wraps the provider so that the lifecycle is created only once.
    this.retainedLifecycleProvider = DoubleCheck.provider(lifecycleProvider);
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new app.di.ActivityComponentBuilder(singletonComponent, self);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast is needed because the provider is raw. DoubleCheck makes every call return the same
    // RetainedLifecycleImpl.
    return (ActivityRetainedLifecycle) retainedLifecycleProvider.get();
  }

  /**
   * Creates a new RetainedLifecycleImpl on each get; the DoubleCheck wrapping is what limits it to
   * one instance.
   */
  public static final class LifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
