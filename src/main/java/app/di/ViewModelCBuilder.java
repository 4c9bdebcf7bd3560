/*
 * Builds a view-model component. savedStateHandle(...) and viewModelLifecycle(...) must both be
 * called before build(), and each rejects null at once. build() then makes a ViewModelCImpl from
 * the singleton and activity-retained components. Neither the handle nor the lifecycle reaches the
 * built component; they only satisfy build()'s checks.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Holds the singleton and activity-retained components it was created with.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedCImpl activityRetainedComponent;

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SavedStateHandle savedStateHandle;

    /**
     * Like savedStateHandle, this is null until its setter runs.
     */
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(
        SingletonComponent singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        // checkNotNull throws NullPointerException here, so a null handle is caught at the setter
        // rather than in build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // The handle is checked first, so when both are missing the IllegalStateException names
        // SavedStateHandle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonComponent, activityRetainedComponent);
    }
}
