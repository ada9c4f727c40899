/*
 * Reacts to Bluetooth adapter on/off broadcasts. When the adapter turns off, it stops BLE scanning
 * and BluetoothBLEService. It then either posts a reminder notification or refreshes MainActivity,
 * depending on whether an activity is showing and on the saved bleStatus setting. When the adapter
 * turns on, it refreshes MainActivity and restarts the BLE service through it. The settings object
 * is resolved from Koin lazily, on first use.
 */
package me.evtelor.app.bluetooth

import android.Manifest
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.ble.scan.BleScanner
import app.ble.scan.ViewUtils
import app.data.prefs.SettingsPrefs
import me.evtelor.app.EvtelorApplication
import me.evtelor.app.enum_.NotificationChannel
import me.evtelor.app.views.home.MainActivity
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class BluetoothReceiver : BroadcastReceiver() {
    /**
     * Koin lazy injection; the SettingsPrefs instance is looked up only when service is first
     * read, which happens only in the STATE_OFF branch.
     */
    private val serviceLazy = inject<SettingsPrefs>(SettingsPrefs::class.java)

    private val service: SettingsPrefs by serviceLazy

    /**
     * Builds a tap intent that opens MainActivity as a fresh task, then hands it to ViewUtils with
     * CHANNEL_1 and icon 0.
     */
    private fun showVisibilityNotification(context: Context) {
        val target = MainActivity::class.java
        val notIntent = Intent(context, target)
        // Clear the back stack when the app is opened from the notification
        notIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Android 12 (S) and above require an explicit mutability flag on a PendingIntent, so
        // FLAG_IMMUTABLE is passed there; older versions get 0, the default.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0 /* requestCode */,
            notIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE
            else
                0
        )
        // The channel id comes from the app's channel enum.
        val channelId = NotificationChannel.CHANNEL_1.id
        val title = "Don't miss out!"
        val msg = "Keep your Bluetooth enabled to stay visible."
        ViewUtils.showNotification(
            context,
            pendingIntent,
            channelId,
            icon = 0,
            title,
            msg
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The action is read for every broadcast and logged at the end, even when it is not a
        // state change.
        val action = intent!!.action
        if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra defaults to ERROR, which matches neither branch, so nothing happens.
            val state = intent.getIntExtra(
                BluetoothAdapter.EXTRA_STATE,
                BluetoothAdapter.ERROR
            )
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    // Initiate BLE scan stop logic and stop Service
                    BleScanner.instance.stopScanning()

                    // stopService finds the service by component, and the extra plays no part in
                    // that match.
                    val serviceIntent = Intent(context, BluetoothBLEService::class.java)
                    serviceIntent.putExtra("service_type", "NORMAL_SERVICE")
                    // With a null context the safe call skips stopping the service.
                    context?.stopService(serviceIntent)
                    // Timber.tag sets the tag for the next log call only, so each tag sits
                    // directly before its log.
                    Timber.tag("BleScanningOperation")
                    Timber.d("Bluetooth turned off")
                    Timber.tag("BluetoothConn")
                    Timber.d(
                        "Current Activity " + (EvtelorApplication.currentActivity) +
                                " intent " + serviceIntent +
                                " visibility " + (service.bleStatus)
                    )
                    // Remind the user to keep Bluetooth on when no activity is shown
                    if (EvtelorApplication.currentActivity == null &&
                        service.bleStatus &&
                        context != null
                    ) {
                        // On API 31+ the reminder is shown only if BLUETOOTH_ADVERTISE is granted;
                        // older versions have no such runtime permission, so the notification is
                        // posted unconditionally.
                        if (android.os.Build.VERSION.SDK_INT >= 31) {
                            if (
                                ContextCompat.checkSelfPermission(
                                    context, Manifest.permission.BLUETOOTH_ADVERTISE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                showVisibilityNotification(context)
                            }
                        } else {
                            showVisibilityNotification(context)
                        }
                    }
                    // Update UI inside the activity if it is in focus
                    if (
                        EvtelorApplication.currentActivity is MainActivity &&
                        service.bleStatus
                    ) {
                        // Reached only when MainActivity is current and bleStatus is true; with no
                        // current activity the notification branch above runs instead.
                        Timber.tag("BluetoothConn")
                        Timber.d("Current Activity is MainActivity")
                        val activity = EvtelorApplication.currentActivity as MainActivity
                        activity.updateUi()
                    }
                }
                // STATE_ON acts only when MainActivity is current; otherwise the broadcast is just
                // logged.
                BluetoothAdapter.STATE_ON -> {
                    // Refresh the UI and start the BLE service if MainActivity is the current activity
                    if (EvtelorApplication.currentActivity is MainActivity) {
                        val activity = EvtelorApplication.currentActivity as MainActivity
                        activity.updateUi()
                        activity.startBleService()
                    }
                }
            }
        }
        // This runs for every broadcast, whichever branch was taken.
        Timber.tag("BluetoothConn")
        Timber.d("Bluetoothstate changed $action")
    }
}
