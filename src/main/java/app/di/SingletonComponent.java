/*
 * Application-wide component built from the application context module. It hands itself to each
 * new activity-retained or service builder, so those child components reach the same module. An
 * empty set for the fragment context fix flag leaves that fix at its default.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

public final class SingletonComponent extends SingletonC {
    public final ApplicationContextModule appModule;
    public final SingletonComponent singletonComponent = this;

    public SingletonComponent(
        ApplicationContextModule appModule) {

        this.appModule = appModule;
    }

    @Override
    public final void inject() {

    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on every call; nothing is cached.
        return new ActivityRetainedCBuilder(singletonComponent);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        return ImmutableSet.of();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Fully qualified because the imported Hilt ServiceComponentBuilder has the same simple
        // name as this class.
        return new app.di.ServiceComponentBuilder(singletonComponent);
    }
}
