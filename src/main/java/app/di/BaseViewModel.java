package app.di;

import app.components.ComponentMarker;
import app.factories.ViewModelRegistry;

/**
 * ViewModelFactory extends this and supplies the map of view models.
 */
public abstract class BaseViewModel implements ViewModelRegistry.Source,
    ComponentMarker {
}
