package app.di;

import inject.Provider;
import retained.RetainedLifecycle;
import builders.ActivityBuilder;
import providers.DoubleCheck;

public final class ActivityRetainedCImpl extends BaseFragment {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedCImpl self = this;

  public Provider provider;

  public ActivityRetainedCImpl(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;

    initialize();
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    // LifecycleProvider is never a DoubleCheck, so it is always wrapped.
    Provider lifecycleProvider = new ActivityRetainedCImpl.LifecycleProvider<>();
    // Wraps the provider so that the lifecycle is created only once.
    this.provider = !(lifecycleProvider instanceof DoubleCheck)
        ? new DoubleCheck<>(lifecycleProvider)
        : lifecycleProvider;
  }

  @Override
  public ActivityBuilder activityComponentBuilder() {
    // Passes itself so activity components share this retained component.
    return new ActivityComponentBuilder(singletonComponent, self);
  }

  @Override
  public RetainedLifecycle retainedLifecycle() {
    return (RetainedLifecycle) provider.get();
  }

  /**
   * Builds a new instance on every get. Only the DoubleCheck wrapper caches it.
   */
  public static final class LifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
    }
  }
}
