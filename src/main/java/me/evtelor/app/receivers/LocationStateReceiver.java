package me.evtelor.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import app.models.GpsState;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Registered by the home screen for location-provider changes. Posts whether GPS is on at that
 * moment, read from the LocationManager, not from the intent.
 */
public final class LocationStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Timber.d("<===== onReceive =====> gps enabled " + gpsEnabled);
        EventBus.getDefault().post(new GpsState(gpsEnabled));
    }
}
