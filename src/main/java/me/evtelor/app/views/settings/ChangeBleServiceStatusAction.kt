/*
 * When invoked, starts BluetoothBLEService with the "service_type" extra set to "NORMAL_SERVICE".
 */
package me.evtelor.app.views.settings

import android.content.Intent

import me.evtelor.app.bluetooth.BluetoothBLEService

class ChangeBleServiceStatusAction(
    private val settingsActivity: SettingsActivity
) : () -> Unit {
    
    override fun invoke() {
        settingsActivity.startService(
            Intent(settingsActivity, BluetoothBLEService::class.java)
                .putExtra("service_type", "NORMAL_SERVICE")
        )
    }
}
