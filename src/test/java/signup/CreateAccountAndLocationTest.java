/*
 * Signup tests built on SignupTestBase's helpers for launching, clicking, reading views and
 * destinations, storing users, remote config and a label server. The create-account tests reach
 * the screen from get started with an empty remote config. They check that continue is enabled
 * only while name and age are both filled, that continuing saves them and opens the terms, and
 * that back returns to start. The location tests put a web-view user on the card stack and move to
 * the location screen. A granted permission posts coordinates to the label server and makes the
 * user NATIVE; a denied one offers the app settings.
 */
package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.sexting.apps.near.me.free.R;
import com.zalsator.android.datamodel.User;
import com.zalsator.android.datamodel.UserType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountAndLocationTest extends SignupTestBase {

    /** Get started with no api_url configured: a NATIVE user goes to the create-account screen. */
    void openCreateAccount() throws Exception {
        remoteConfig("");
        launch();
        click(R.id.get_started_button);
        assertEquals(R.id.createAccountFragment, destination());
    }

    /**
     * Idling after setting text lets the listeners' updates to the continue button run before it
     * is checked.
     */
    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        idle();
    }

    @Test
    public void continueNeedsAFilledFormThenSavesTheUserAndOpensTheTerms() throws Exception {
        openCreateAccount();
        View next = view(R.id.continue_button);
        assertFalse(next.isEnabled());
        type(R.id.name_input_text, "Alex");
        assertFalse(next.isEnabled());
        type(R.id.age_input_text, "31");
        assertTrue(next.isEnabled());
        // Clearing the name disables continue again, so the check follows every edit and does not
        // latch once enabled.
        type(R.id.name_input_text, "");
        assertFalse(next.isEnabled());
        type(R.id.name_input_text, "Alex");
        click(R.id.continue_button);
        assertEquals(R.id.agreeTermsFragment, destination());
        User saved = stored();
        assertEquals("Alex", saved.getName());
        assertEquals(Integer.valueOf(31), saved.getAge());
    }

    @Test
    public void backLeavesCreateAccount() throws Exception {
        openCreateAccount();
        // Back goes up to the start screen, whose kept NATIVE user type leads on to create account again.
        assertEquals(R.id.startFragment, (int) destinationsAfterClicking(R.id.back_button).get(0));
    }

    /** A web-view user on the card stack, sent on to the location screen. */
    void openLocation() {
        User user = user(UserType.WEBVIEW);
        user.setWebviewUrl("https://content.test/w");
        store(user);
        launch();
        // Lets delayed start-up work on the card stack run before the destination is read.
        idleFor(600);
        // The card stack goes there by itself when it has no profiles left; otherwise take its action.
        if (destination() != R.id.locationFragment) {
            // Uses the card stack's own navigation action, as the screen would.
            nav().navigate(R.id.action_cardStackFragment_to_locationFragment);
            idle();
        }
        assertEquals(R.id.locationFragment, destination());
    }

    @Test
    public void grantedLocationAsksTheLabelWithItsCoordinates() throws Exception {
        // Queues a 200 answer carrying a native label for the location request.
        labelServer(200, label("native", "https://content.test/n", ""), "");
        openLocation();
        // Coarse permission, an enabled GPS provider and a current last-known fix let the screen
        // read coordinates without a permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        click(R.id.location_button);
        // The request body is JSON with the coordinates as strings, "52.5" and "13.25", and
        // "droid" as os.
        JSONObject body = new JSONObject(server.takeRequest().getBody().readUtf8());
        assertEquals("52.5", body.getString("lat"));
        assertEquals("13.25", body.getString("lon"));
        assertEquals("droid", body.getString("os"));
        // Navigation follows the server answer asynchronously, so the test waits for the
        // destination before checking it.
        await(() -> destination() == R.id.createAccountFragment);
        assertEquals(R.id.createAccountFragment, destination());
        // The native label turned the stored web-view user into a NATIVE one.
        assertEquals(UserType.NATIVE, stored().getType());
    }

    @Test
    public void deniedLocationOffersTheAppSettings() throws Exception {
        // Empty remote config; this path queues no label server answer.
        remoteConfig("");
        openLocation();
        click(R.id.location_button);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // Simulates the user denying by answering the activity's callback with the captured
        // request code and permissions.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens this package's app details settings and dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context().getPackageName(), settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
