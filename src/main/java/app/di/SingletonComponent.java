package app.di;

import app.builders.ComponentBuilder;
import app.builders.ServiceBuilder;
import app.collect.IndexedSet;
import app.modules.AppContextModule;

import java.util.Set;

public final class SingletonComponent extends BaseComponent {
    public final AppContextModule appModule;
    /**
     * Alias of this, handed to the child builders so they point back to this component.
     */
    public final SingletonComponent singletonComponent = this;

    public SingletonComponent(
        AppContextModule appModule) {

        this.appModule = appModule;
    }

    /**
     * Performs no work.
     */
    @Override
    public final void inject() {

    }

    @Override
    public final ComponentBuilder a() {
        return new ViewModelComponentBuilder(singletonComponent);
    }

    @Override
    public final Set<Boolean> emptyBooleanSet() {
        // The cast through the raw type lets the shared EMPTY instance serve as a Set<Boolean>.
        return (Set<Boolean>) (Set) IndexedSet.EMPTY;
    }

    @Override
    public final ServiceBuilder c() {
        return new ServiceComponentBuilder(singletonComponent);
    }
}
