package app.di;

import app.navigation.NavigationListener;
import app.navigation.NavigationTarget;

public final class NavigationCallback implements NavigationListener {

    /**
     * Shared stateless instance; every navigation event is ignored.
     */
    public static final NavigationCallback INSTANCE = new NavigationCallback();

    @Override
    public final void onNavigate(NavigationTarget destination) {
        // No action needed.
    }
}
