package app.di;

import app.builders.ComponentBuilder;

/**
 * Holds the singleton component it was built with and adds no behavior.
 */
public final class ViewModelComponentBuilder implements ComponentBuilder {

    public final SingletonComponent component;

    public ViewModelComponentBuilder(
        SingletonComponent component) {
        this.component = component;
    }
}
