/*
 * Builds the activity-retained component. savedStateHandleHolder(...) must be called with a
 * non-null holder before build(). build() checks that the holder was set, then creates an
 * ActivityRetainedCImpl from the singleton component alone. The holder is required but is not
 * passed to the new component.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Holds the singleton component it was built with and adds no behavior.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {

    public final SingletonComponent component;

    public ActivityRetainedCBuilder(
        SingletonComponent component) {
        this.component = component;
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // Rejects null here, so build() can fail only when this setter was never called.
        this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Throws IllegalStateException naming SavedStateHandleHolder if the setter above was never
        // called.
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedCImpl(component);
    }
}
