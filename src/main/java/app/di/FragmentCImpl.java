package app.di;

import androidx.fragment.app.Fragment;

import builders.FragmentBuilder;

/**
 * Shares the parent components with fragment-level code. fragment stays null until assigned.
 */
public final class FragmentCImpl implements FragmentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  public final ActivityCImpl activityCImpl;

  public Fragment fragment;

  public FragmentCImpl(
      SingletonComponent singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent,
      ActivityCImpl activityCImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityCImpl = activityCImpl;

  }
}
