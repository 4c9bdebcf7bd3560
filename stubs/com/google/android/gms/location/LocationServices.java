// Stand-in for play-services-location's LocationServices (com.google.android.gms:play-services-location, not
// served): hands out a FusedLocationProviderClient that answers from Android's own LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
