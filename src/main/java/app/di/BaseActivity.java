package app.di;

import app.components.ComponentMarker;
import app.factories.EntryPoints;

/**
 * Combines activity-level entry point interfaces into one type; declares no members.
 */
public abstract class BaseActivity implements Action,
    EntryPoints.ActivityLevel,
    dagger.hilt.android.internal.managers.f_2.a_2,
    ComponentMarker {
}
