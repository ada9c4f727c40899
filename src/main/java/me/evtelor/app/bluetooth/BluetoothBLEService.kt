/*
 * A started, unbound service whose handler is created once in onCreate and reused by every start
 * command. Each command may first switch foreground state, then always calls start for
 * advertising. Only the foreground branch also starts scanning. onDestroy stops both operations
 * before the superclass teardown.
 */
package me.evtelor.app.bluetooth

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import me.evtelor.app.R
import me.evtelor.app.enum_.BLEOPERATIONS
import me.evtelor.app.enum_.NotificationChannel
import timber.log.Timber

/**
 * Keeps the user visible to people nearby: advertises their own supid through EvtelorBleHandler
 * while it runs. Started with "service_type": NORMAL_SERVICE (the home screen scans itself),
 * FOREGROUND_SERVICE (no screen is shown: it goes to the foreground on the "visibility" channel
 * and scans too) or STOP_FOREGROUND_SERVICE (back from the foreground). Stopping it stops both.
 */
class BluetoothBLEService : Service() {

    private lateinit var bleHandler: EvtelorBleHandler

    override fun onCreate() {
        super.onCreate()
        bleHandler = EvtelorBleHandler(applicationContext)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the system recreates a sticky service, the intent is null, so serviceType is null
        // and matches no branch; only advertising is started then.
        val serviceType = intent?.getStringExtra("service_type")
        Timber.tag("BLEServiceDebug").d("onStartCommand $serviceType")
        when (serviceType) {
            "FOREGROUND_SERVICE" -> {
                // The service goes to the foreground with its ongoing notification before scanning
                // starts.
                startForeground(NOTIFICATION_ID, visibilityNotification())
                bleHandler.start(BLEOPERATIONS.SCAN)
            }
            "STOP_FOREGROUND_SERVICE" -> stopForeground(STOP_FOREGROUND_REMOVE)
        }
        // This sits outside the when, so every command calls it, including stop-foreground and
        // unknown or missing types.
        bleHandler.start(BLEOPERATIONS.ADVERTISE)
        // Asks the system to recreate the service after killing it, which delivers a null intent.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        bleHandler.stop(BLEOPERATIONS.ADVERTISE)
        bleHandler.stop(BLEOPERATIONS.SCAN)
        super.onDestroy()
    }

    private fun visibilityNotification(): Notification {
        val channel = NotificationChannel.CHANNEL_5
        // Creating a channel whose id already exists does nothing new, so this can run on every
        // foreground start. Low importance posts the notification without sound.
        getSystemService(NotificationManager::class.java).createNotificationChannel(
            android.app.NotificationChannel(channel.id, channel.channelName, NotificationManager.IMPORTANCE_LOW)
        )
        // Tapping the notification opens the app's launch activity; the pending intent is
        // immutable.
        val openApp = PendingIntent.getActivity(
            this, 0, packageManager.getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Builder(this, channel.id)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle(getString(R.string.social_visible_title))
            .setContentText(getString(R.string.social_visible_message))
            .setContentIntent(openApp)
            .setOngoing(true)
            .build()
    }

    companion object {
        /**
         * The id passed to startForeground; it must be nonzero.
         */
        const val NOTIFICATION_ID = 5005
    }
}
