// Stand-in for Kochava's tracker SDK (com.kochava.tracker, not served): startWithAppGuid only records and logs
// the app GUID; nothing is sent anywhere.
package com.kochava.tracker;

import android.content.Context;
import android.util.Log;

/**
 * One lazily built instance is shared under LOCK; a null or blank GUID is logged and ignored,
 * keeping any earlier GUID.
 */
public final class Tracker {
    private static final Object LOCK = new Object();
    private static Tracker instance;

    private Context context;
    private String appGuid;

    private Tracker() {
    }

    public static Tracker getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new Tracker();
            }
            return instance;
        }
    }

    public void startWithAppGuid(Context context, String appGuid) {
        synchronized (LOCK) {
            Log.i("KVA/Tracker", "Host called API: Start With App GUID " + appGuid);
            if (appGuid == null || appGuid.trim().isEmpty()) {
                Log.w("KVA/Tracker", "startWithAppGuid failed, invalid app guid");
                return;
            }
            this.context = context.getApplicationContext();
            this.appGuid = appGuid;
        }
    }

    public String getStartedAppGuid() {
        synchronized (LOCK) {
            return appGuid;
        }
    }
}
