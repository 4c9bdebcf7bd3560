package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component built by FragmentCBuilder: the screens' injectors have nothing to inject,
 * and the view-model factory comes from the activity component.
 */
public final class FragmentComponentImpl extends FragmentC {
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
  public void injectAgreeTerms() {}

  @Override
  public void injectCardStack() {}

  @Override
  public void injectLogin() {}

  @Override
  public void injectMyProfile() {}
}
