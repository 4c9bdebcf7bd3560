/*
 * Reselect listener for a navigation bar that ignores reselection; it holds no state, so the one
 * shared INSTANCE can serve every bar.
 */
package app.di;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

public final class NavigationCallback implements NavigationBarView.OnItemReselectedListener {

    public static final NavigationCallback INSTANCE = new NavigationCallback();

    @Override
    public final void onNavigationItemReselected(MenuItem destination) {
        // No action needed.
    }
}
