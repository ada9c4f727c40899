/*
 * Keeps a fused-location subscription for a bound client and sends fixes out as local broadcasts.
 * onCreate makes the client and registers the request receiver, so it must run before any other
 * method here. Periodic updates, request broadcasts and every subscribe call all end in
 * broadcastLastLocation, which reads the last known fix and hands it to LocationBroadcastListener.
 * getCurrentLocation reads the same fix but reports it to a callback instead of broadcasting it.
 * The subscribed flag decides whether onDestroy still has updates to remove.
 */
package me.evtelor.app.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.socket.LocationBroadcastListener
import app.socket.LocationErrorLogger
import app.socket.LocationFailureListener
import app.socket.LocationRemovalListener
import app.socket.LocationSuccessListener
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

/**
 * Location while the app is in the foreground. MainActivity binds it; every fix is broadcast
 * locally as FOREGROUND_ONLY_LOCATION_BROADCAST (LocationBroadcastListener), and a local
 * ACTION_REQUEST_LOCATION_BROADCAST asks for one more fix.
 */
@SuppressLint("MissingPermission")
class ForegroundOnlyLocationService : Service() {

    inner class LocalBinder : Binder() {
        val service: ForegroundOnlyLocationService
            get() = this@ForegroundOnlyLocationService
    }

    private val localBinder = LocalBinder()
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    private var subscribed = false

    /**
     * Updates are asked for about every 10 s (10000 ms) at high accuracy, but may arrive as often
     * as every 2 s when fixes come sooner.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000L)
            .setMinUpdateIntervalMillis(2000L)
            .build()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The result's own locations are not read: each update only triggers a fresh read of
            // the last known location, which is then broadcast.
            broadcastLastLocation()
        }
    }

    private val requestReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcastLastLocation()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // lateinit: every method below reads this client, so none of them may run before onCreate.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            requestReceiver,
            IntentFilter(ACTION_REQUEST_LOCATION_BROADCAST)
        )
    }

    override fun onBind(intent: Intent): IBinder = localBinder

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(requestReceiver)
        // Removal is skipped when updates were never started or unsubscribeToLocationUpdates2 has
        // already cleared the flag.
        if (subscribed) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
        super.onDestroy()
    }

    private fun broadcastLastLocation() {
        fusedLocationProviderClient.lastLocation
            .addOnCompleteListener(LocationBroadcastListener(this))
            .addOnFailureListener(LocationErrorLogger.INSTANCE)
    }

    /** Starts periodic updates (once) and broadcasts the last known fix at once. */
    fun subscribeToLocationUpdates() {
        // The flag makes repeated calls start one subscription only; a second call just broadcasts
        // the last fix again.
        if (!subscribed) {
            subscribed = true
            // Updates are delivered on the main looper, so the callback and its broadcast run on
            // the main thread.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnFailureListener(LocationErrorLogger.INSTANCE)
        }
        broadcastLastLocation()
    }

    /** Called when GPS is known to be on. */
    fun subscribeToLocationUpdates2() = subscribeToLocationUpdates()

    /** Stops the updates; the service stops once they are removed and nothing is bound. */
    fun unsubscribeToLocationUpdates2() {
        // The flag is cleared before the removal task finishes, so a subscribe call that arrives
        // meanwhile requests updates again.
        subscribed = false
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            .addOnCompleteListener(LocationRemovalListener(this))
    }

    /** One fix for the caller: callback(found, latitude, longitude). */
    fun getCurrentLocation(callback: (Boolean, Double?, Double?) -> Any) {
        // Reads the cached last fix rather than asking for a new one; success and failure each
        // reach the callback through their own listener.
        fusedLocationProviderClient.lastLocation
            .addOnCompleteListener(LocationSuccessListener(callback))
            .addOnFailureListener(LocationFailureListener(callback))
    }

    companion object {
        const val ACTION_REQUEST_LOCATION_BROADCAST =
            "allay.apps.evtelor.whileinuselocation.action.ACTION_REQUEST_LOCATION_BROADCAST"
    }
}
