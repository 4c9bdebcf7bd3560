package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component built by FragmentCImpl: the screens' injectors have nothing to inject,
 * and the view-model factory comes from the activity component.
 */
public final class FragmentComponentImpl extends BaseViewModelComponent {
  public final ActivityCImpl activityCImpl;

  public FragmentComponentImpl(ActivityCImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public void injectStart() {}

  @Override
  public void injectCreateAccount() {}

  @Override
  public void injectLocation() {}

  @Override
  public void onDone() {}

  @Override
  public void reset() {}

  @Override
  public void refresh() {}

  @Override
  public void dismiss() {}
}
