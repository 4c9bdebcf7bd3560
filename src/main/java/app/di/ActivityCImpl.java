package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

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
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // A new FragmentCImpl is built on every call.
    return new FragmentCImpl(singletonComponent, activityRetainedComponent, activityCImpl);
  }


  @Override
  public void perform() {

  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    String[] lastKey = {"com.zalsator.android.viewmodels.StartViewModel"};
    // Seven keys: indexes 0 to 5 are set directly and the last is copied from lastKey into index
    // 6.
    Object[] viewModelKeys = new Object[7];
    viewModelKeys[0] = "com.zalsator.android.viewmodels.AcceptTosViewModel";
    viewModelKeys[1] = "com.zalsator.android.viewmodels.CardGameViewModel";
    viewModelKeys[2] = "com.zalsator.android.viewmodels.CreateAccountViewModel";
    viewModelKeys[3] = "com.zalsator.android.viewmodels.LoginViewModel";
    viewModelKeys[4] = "com.zalsator.android.viewmodels.MyProfileViewModel";
    viewModelKeys[5] = "com.zalsator.android.viewmodels.PhotoBoardingViewModel";
    System.arraycopy(lastKey, 0, viewModelKeys, 6, 1);
    Map<String, Boolean> keySet = new HashMap<>(7);
    for (Object key : viewModelKeys) keySet.put((String) key, Boolean.TRUE);
    // A new ViewModelComponentImpl is built on every call.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        LazyClassKeyMap.of(keySet), new ViewModelComponentImpl(singletonComponent, activityRetainedComponent));
  }



}
