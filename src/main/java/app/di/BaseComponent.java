package app.di;

import app.components.ComponentMarker;
import app.flags.BooleanFlags;

/**
 * SingletonComponent extends this and supplies inject and the other interface methods.
 */
public abstract class BaseComponent implements ApplicationInjector,
    BooleanFlags.Holder,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g_2.a_2,
    ComponentMarker {
}
