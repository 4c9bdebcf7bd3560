/*
 * Shared harness for the signup tests. Subclasses set Remote Config first, either directly or by
 * pointing api_url at a one-shot MockWebServer. Then launch() builds MainActivity through
 * Robolectric and drains the main looper. All later helpers go through the NavHostFragment:
 * destination() reads the current destination, shown() is its primary child fragment and view()
 * looks ids up in that fragment's view. These helpers therefore need launch() first and always see
 * the screen current at call time. Posted work runs only when idle(), idleFor() or await() drive
 * the main looper.
 */
package signup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.profile.UserRepositoryImpl;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sexting.apps.near.me.free.R;
import com.zalsator.android.MainActivity;
import com.zalsator.android.TestRemoteConfig;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;



import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app (MainActivity) with Remote Config values from a file and a label server on 127.0.0.1. */
abstract class SignupTestBase {
    /**
     * Set by launch(); null until then, so the navigation helpers fail before it.
     */
    MainActivity activity;
    /**
     * Only tests that call labelServer create a server, hence the null check on shutdown.
     */
    MockWebServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) server.shutdown();
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void remoteConfig(String properties) throws Exception {
        TestRemoteConfig.use(properties);
    }

    /** A label server answering once with the given status and body; Remote Config's api_url points at it. */
    void labelServer(int status, String body, String moreConfig) throws Exception {
        server = new MockWebServer();
        // The answer comes a little late, so the loading overlay can be seen meanwhile.
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body).setHeadersDelay(300, TimeUnit.MILLISECONDS));
        server.start();
        // The config line holds the full URL including the /label path, then a newline, then any
        // extra properties given.
        remoteConfig("api_url=" + server.url("/label") + "\n" + moreConfig);
    }

    static String label(String label, String url, String url2) {
        // label("webview", "a", "b") gives
        // {"data":{"user":{"label":"webview","frontent_url":"a","url2":"b","fraud":true}}}. Values
        // are pasted unescaped, so they must not contain quotes.
        return "{\"data\":{\"user\":{\"label\":\"" + label + "\",\"frontent_url\":\"" + url + "\",\"url2\":\"" + url2
                + "\",\"fraud\":true}}}";
    }

    static User user(UserType type) {
        User user = new User();
        user.setType(type);
        return user;
    }

    static void store(User user) {
        // Writes through the app's own repository, so the app reads this user as if it had saved
        // it itself.
        new UserRepositoryImpl().saveCurrentUser(context(), user);
    }

    static User stored() {
        return new UserRepositoryImpl().getCurrentUser(context());
    }

    void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    NavController nav() {
        return host().getNavController();
    }

    NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    Fragment shown() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    int destination() {
        // getCurrentDestination is null before a graph is set, which would throw here.
        return nav().getCurrentDestination().getId();
    }

    <T extends View> T view(int id) {
        // The cast to T is unchecked. A wrong type fails at the caller's assignment, and
        // requireView throws if the fragment has no view yet.
        return shown().requireView().findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The destinations shown while the view is clicked. */
    List<Integer> destinationsAfterClicking(int id) {
        List<Integer> shown = new ArrayList<>();
        NavController.OnDestinationChangedListener listener = (controller, destination, arguments) -> shown.add(destination.getId());
        nav().addOnDestinationChangedListener(listener);
        // NavController calls a newly added listener at once with the current destination, so that
        // entry is cleared to keep only destinations reached by the click.
        shown.clear();
        click(id);
        // The listener is removed so later navigation does not grow the returned list.
        nav().removeOnDestinationChangedListener(listener);
        return shown;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (network answers arrive from Volley's threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of idling and a 10 ms sleep, about five seconds. If the condition
        // never holds it returns quietly, so callers assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // A last drain runs whatever the final answer posted.
        idle();
    }
}
