package util.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's PackageManager.checkPermission answers for the app's own package from the
     * manifest's requested permissions (ShadowApplication.grantPermissions does not reach it), so
     * "not held" is the request taken out of the package info.
     */
    @Test
    public void permissionHeldOnlyWhileRequestedAndGranted() {
        assertTrue(AppUtils.hasPermission(app, Manifest.permission.ACCESS_NETWORK_STATE));
        assertNotNull(ConnectivityUtils.getConnectivityManager(app));

        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
        assertFalse(AppUtils.hasPermission(app, Manifest.permission.ACCESS_NETWORK_STATE));
        assertThrows(UnsupportedOperationException.class, () -> ConnectivityUtils.getConnectivityManager(app));
    }
}
