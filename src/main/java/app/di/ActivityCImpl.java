/*
 * Activity-level Hilt component that holds the singleton and activity-retained components and
 * passes both into each child builder it creates. Fragment builders also receive this activity
 * component, while the view model builder receives only the two parents.
 * getHiltInternalFactoryFactory pairs a fixed set of seven view model class names with a fresh
 * view model builder for Hilt's default view model factory.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

public final class ActivityCImpl extends ActivityC {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  /**
   * Self reference handed to fragment builders so that fragments can reach this activity
   * component.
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
    // A new FragmentCBuilder is built on every call.
    return new FragmentCBuilder(singletonComponent, activityRetainedComponent, activityCImpl);
  }


  @Override
  public void injectMainActivity() {

  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // These strings serve as class keys, so each must equal the fully qualified name of its view
    // model class; a view model left out here is absent from the key set.
    String[] viewModelKeys = new String[7];
    viewModelKeys[0] = "com.zalsator.android.viewmodels.AcceptTosViewModel";
    viewModelKeys[1] = "com.zalsator.android.viewmodels.CardGameViewModel";
    viewModelKeys[2] = "com.zalsator.android.viewmodels.CreateAccountViewModel";
    viewModelKeys[3] = "com.zalsator.android.viewmodels.LoginViewModel";
    viewModelKeys[4] = "com.zalsator.android.viewmodels.MyProfileViewModel";
    viewModelKeys[5] = "com.zalsator.android.viewmodels.PhotoBoardingViewModel";
    viewModelKeys[6] = "com.zalsator.android.viewmodels.StartViewModel";
    Map<String, Boolean> keySet = new HashMap<>(7);
    // Each value is TRUE, so the map only records which names are present.
    for (String key : viewModelKeys) keySet.put(key, Boolean.TRUE);
    // A new ViewModelCBuilder is built on every call.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        LazyClassKeyMap.of(keySet), new ViewModelCBuilder(singletonComponent, activityRetainedComponent));
  }



}
