/*
 * Checks that InstallInfo's bundle, printed with toString and parsed as JSON, keeps the app id,
 * URL and time under the install_app_id, install_url and install_time keys.
 */
package app.install;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallInfoTest {

    @Test
    public void writesInstallFieldsIntoJson() throws Exception {
        JSONObject json = new JSONObject(
                new InstallInfo("app-7", "https://example.test/i", 1700000000L).toBundle().toString());
        assertEquals("app-7", json.getString("install_app_id"));
        assertEquals("https://example.test/i", json.getString("install_url"));
        // getLong shows the time is still numeric after the text round trip and was not turned
        // into a string.
        assertEquals(1700000000L, json.getLong("install_time"));
    }
}
