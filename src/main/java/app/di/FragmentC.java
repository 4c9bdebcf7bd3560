package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import app.fragments.CreateAccountFragmentInjector;
import app.fragments.MyProfileFragmentInjector;
import app.fragments.LocationFragmentInjector;
import app.fragments.LoginFragmentInjector;
import app.fragments.CardStackFragmentInjector;
import app.fragments.AgreeTermsFragmentInjector;
import app.fragments.StartFragmentInjector;

/**
 * Gathers the fragment injector interfaces into one type; a concrete subclass must
 * implement all of their methods.
 */
public abstract class FragmentC implements AgreeTermsFragmentInjector,
    CardStackFragmentInjector,
    CreateAccountFragmentInjector,
    LocationFragmentInjector,
    LoginFragmentInjector,
    MyProfileFragmentInjector,
    StartFragmentInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
