package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.fragments.CreateAccountFragmentInjector;
import app.fragments.Dismissible;
import app.fragments.LocationFragmentInjector;
import app.fragments.Refreshable;
import app.fragments.Resettable;
import app.fragments.SimpleCallback;
import app.fragments.StartFragmentInjector;

/**
 * Gathers the fragment injector and callback interfaces into one type; a concrete subclass must
 * implement all of their methods.
 */
public abstract class BaseViewModelComponent implements SimpleCallback,
    Resettable,
    CreateAccountFragmentInjector,
    LocationFragmentInjector,
    Refreshable,
    Dismissible,
    StartFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
