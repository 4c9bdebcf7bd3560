package app.di;

import androidx.lifecycle.i0_2;

import app.builders.ViewModelComponent;

/**
 * Holds the singleton and activity-retained components it was created with.
 */
public final class ViewModelComponentImpl implements ViewModelComponent {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedCImpl activityComponent;

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public i0_2 viewModelStore;

    public ViewModelComponentImpl(
        SingletonComponent singletonComponent, ActivityRetainedCImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }
}
