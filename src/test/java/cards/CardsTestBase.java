/*
 * Shared setup for the card tests. open saves a user through UserRepositoryImpl, builds
 * MainActivity, switches the bottom navigation to the card-stack tab, and returns the nav host's
 * primary fragment. The other helpers read and write default SharedPreferences under
 * ProfileStore's keys, and drive Robolectric's paused main looper. Tests must idle after clicks so
 * posted work runs. open sets controller and activity, and subclasses use them afterwards.
 */
package cards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.profile.ProfileStore;
import app.profile.UserRepositoryImpl;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.MainActivity;
import com.zalsator.android.TestRemoteConfig;
import com.zalsator.android.datamodel.Profile;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;
import com.zalsator.android.fragments.CardStackFragment;



import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens MainActivity's card-stack tab for a saved user, with Remote Config values from a file. */
abstract class CardsTestBase {
    /**
     * Set by each call to open; a later open replaces both fields with the new activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void remoteConfig(String properties) throws Exception {
        TestRemoteConfig.use(properties);
    }

    @After
    public void clearRemoteConfig() {
        // Clears the settings-file property and fetches again, so the next test activates Remote
        // Config values without this test's file.
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    static User user(UserType type) {
        User user = new User();
        user.setType(type);
        return user;
    }

    /** Saves the given profiles as already passed (seen). */
    static void passed(String... ids) {
        List<Profile> profiles = new ArrayList<>();
        for (String id : ids) {
            profiles.add(new Profile(id));
        }
        // Saved as a Gson JSON array of Profile under seenProfilesKey, and written synchronously
        // with commit so it is in place before open runs.
        prefs().edit().putString(new ProfileStore(context()).seenProfilesKey, new Gson().toJson(profiles)).commit();
    }

    static String pref(String key) {
        // An absent key reads as the empty string, so contains and indexOf checks never see null.
        return prefs().getString(key, "");
    }

    static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    CardStackFragment open(User user) {
        // The user is saved before the activity is built, so the activity reads this user when it
        // starts.
        new UserRepositoryImpl().saveCurrentUser(context(), user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        bottomNavigation().setSelectedItemId(R.id.cardStackFragment);
        // Idling lets the tab switch and its navigation finish before the fragment is looked up.
        idle();
        // The primary navigation fragment is the fragment of the current destination, here the
        // card stack.
        return (CardStackFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    BottomNavigationView bottomNavigation() {
        return activity.findViewById(R.id.bottom_navigation);
    }

    NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    User storedUser() {
        return new UserRepositoryImpl().getCurrentUser(context());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays a list out (dialog windows get no layout pass here) and clicks its row. */
    static void clickRow(RecyclerView list, int position) {
        // The list gets an exact 480-pixel width and at most 800 pixels of height.
        int width = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST);
        list.measure(width, height);
        // After layout, view holders exist for the rows that fit. A position past what fits in 800
        // pixels would have no holder and the click would fail with a null pointer.
        list.layout(0, 0, 480, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
