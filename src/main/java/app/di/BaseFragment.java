package app.di;

import app.components.ComponentMarker;
import app.scopes.RetainedScope;

/**
 * Combines fragment-related interfaces into one base type; declares no members.
 */
public abstract class BaseFragment implements RetainedScope,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    ComponentMarker {
}
