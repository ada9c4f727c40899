/*
 * Each provider-change broadcast reads whether the GPS provider is enabled and logs it. It acts
 * further only when the app's current activity is MainActivity.
 */
package me.evtelor.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import me.evtelor.app.EvtelorApplication
import me.evtelor.app.views.home.MainActivity
import timber.log.Timber

/**
 * Registered by MainActivity for location provider changes. The home screen re-checks its state
 * and, with GPS back on, restarts discovery (which resubscribes to location), as Bluetooth does.
 */
class LocationStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Timber.tag("DiscoverProcess").d("location provider changed, gps $gpsEnabled")
        // This may be null or another activity; the is check fails for both, so the broadcast then
        // only logs.
        val activity = EvtelorApplication.currentActivity
        if (activity is MainActivity) {
            activity.updateUi()
            // Only the GPS provider is checked: with it off, the screen refreshes but the BLE
            // service is not started.
            if (gpsEnabled) activity.startBleService()
        }
    }
}
