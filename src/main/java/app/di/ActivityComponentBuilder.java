/*
 * Builder that the retained component hands out for each activity: activity() stores the activity
 * and build() creates an ActivityCImpl from the two parent components. The calls must come in that
 * order, because build() checks that an activity was set.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final SingletonComponent        singletonComponent;
    public final ActivityRetainedCImpl     activityRetainedComponent;
    public       Activity                  activity;

    
    public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedCImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity throws here instead of at build time.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity() was never called; the new component is built from the two parent
        // components only.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(singletonComponent, activityRetainedComponent);
    }

    
}
