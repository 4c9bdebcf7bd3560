package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds the singleton and activity-retained components it was created with.
 */
public final class ViewModelComponentImpl implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedCImpl activityComponent;

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SavedStateHandle viewModelStore;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentImpl(
        SingletonComponent singletonComponent, ActivityRetainedCImpl activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.viewModelStore = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        Preconditions.checkBuilderRequirement(viewModelStore, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelFactory(singletonComponent, activityComponent);
    }
}
