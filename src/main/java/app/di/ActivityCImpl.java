package app.di;

import collect.ImmutableSet;

import builders.FragmentBuilder;

import lifecycle.ViewModelFactories;

public final class ActivityCImpl extends BaseActivity {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  /**
   * Self reference handed to each fragment builder.
   */
  public final ActivityCImpl activityCImpl = this;

  public ActivityCImpl(
      SingletonComponent singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;

  }

  @Override
  public FragmentBuilder fragmentComponentBuilder() {
    // A new FragmentCImpl is built on every call.
    return new FragmentCImpl(singletonComponent, activityRetainedComponent, activityCImpl);
  }


  @Override
  public void perform() {

  }

  @Override
  public ViewModelFactories.Config viewModelBuilder() {
    String[] lastKey = {"com.zalsator.android.viewmodels.StartViewModel"};
    // Seven keys: indexes 0 to 5 are set directly and the last is copied from lastKey into index
    // 6. The count 7 passed to construct must match.
    Object[] viewModelKeys = new Object[7];
    viewModelKeys[0] = "com.zalsator.android.viewmodels.AcceptTosViewModel";
    viewModelKeys[1] = "com.zalsator.android.viewmodels.CardGameViewModel";
    viewModelKeys[2] = "com.zalsator.android.viewmodels.CreateAccountViewModel";
    viewModelKeys[3] = "com.zalsator.android.viewmodels.LoginViewModel";
    viewModelKeys[4] = "com.zalsator.android.viewmodels.MyProfileViewModel";
    viewModelKeys[5] = "com.zalsator.android.viewmodels.PhotoBoardingViewModel";
    System.arraycopy(lastKey, 0, viewModelKeys, 6, 1);
    ImmutableSet<String> keySet = ImmutableSet.construct(7, viewModelKeys);
    // A new ViewModelComponentImpl is built on every call.
    return new ViewModelFactories.Config(
        keySet, new ViewModelComponentImpl(singletonComponent, activityRetainedComponent));
  }



}
