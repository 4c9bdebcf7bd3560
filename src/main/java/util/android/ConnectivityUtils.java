/*
 * Returns the system ConnectivityManager after checking that the app holds ACCESS_NETWORK_STATE,
 * so callers never get a manager without that permission. Both a missing permission and a null
 * service throw UnsupportedOperationException.
 */
package util.android;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;

public final class ConnectivityUtils {
    public static ConnectivityManager getConnectivityManager(Context context) {
        if (!AppUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        }
        return cm;
    }
}
