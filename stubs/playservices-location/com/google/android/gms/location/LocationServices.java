/*
 * Stand-in for Play services location's entry points (com.google.android.gms.location): the served
 * package needs the Play services app, which cannot run here. Only the members the app calls, over
 * android.location.LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

/** Hands out the location clients. */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
