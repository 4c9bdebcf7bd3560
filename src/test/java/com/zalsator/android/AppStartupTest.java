/*
 * Boots the application and MainActivity under Robolectric and checks, in one pass, that injection
 * components exist at application and activity level and that Picasso's process-wide instance is
 * already installed. It then checks that navigation starts on the start screen with its view model
 * kept per fragment, and that picking a bottom navigation item moves the nav controller. The order
 * matters: the activity must be built and the main looper drained before the nav host and its
 * child fragment can be looked up.
 */
package com.zalsator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.di.ActivityCImpl;
import app.di.SingletonComponent;

import com.sexting.apps.near.me.free.R;
import com.squareup.picasso.Picasso;
import com.zalsator.android.fragments.StartFragment;
import com.zalsator.android.viewmodels.StartViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {

    @Test
    public void appStartsOnStartScreenAndBottomNavigationChangesDestination() {
        DarkRedApp app = (DarkRedApp) RuntimeEnvironment.getApplication();
        // The application exposes its singleton-scope generated component, showing the app-level
        // graph was built before any activity exists.
        assertTrue(app.generatedComponent() instanceof SingletonComponent);
        // DarkRedApp installed Picasso's singleton: a second install is refused.
        Picasso picasso = Picasso.get();
        assertThrows(IllegalStateException.class, () -> Picasso.setSingletonInstance(picasso));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the main looper runs pending fragment transactions, so the nav host has
        // attached its start destination before the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.generatedComponent() instanceof ActivityCImpl);

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        NavController navController = host.getNavController();
        assertEquals(R.id.startFragment, navController.getCurrentDestination().getId());
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof StartFragment);
        // The fragment's view models come from the Hilt graph's factory.
        StartViewModel viewModel = new ViewModelProvider(shown).get(StartViewModel.class);
        // A second provider on the same fragment returns the same instance, so the view model
        // lives in the fragment's store and is not created per request.
        assertSame(viewModel, new ViewModelProvider(shown).get(StartViewModel.class));

        activity.binding.bottomNavigation.setSelectedItemId(R.id.chatFragment);
        // Idling again lets the navigation started by the selection listener finish before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.chatFragment, navController.getCurrentDestination().getId());
    }
}
