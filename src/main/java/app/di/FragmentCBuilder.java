/*
 * Builds a fragment component. fragment(...) must be called with a non-null fragment before
 * build(), which then creates a FragmentComponentImpl from the activity component only. The
 * singleton and activity-retained components are kept here but not passed on by build().
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Shares the parent components with fragment-level code. fragment stays null until assigned.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
  public final SingletonComponent singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  public final ActivityCImpl activityCImpl;

  public Fragment fragment;

  public FragmentCBuilder(
      SingletonComponent singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent,
      ActivityCImpl activityCImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityCImpl = activityCImpl;

  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException naming Fragment when fragment(...) was never called.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(activityCImpl);
  }
}
