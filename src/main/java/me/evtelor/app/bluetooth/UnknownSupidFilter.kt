package me.evtelor.app.bluetooth

import bluetooth.device.BluetoothDeviceData

// Matches devices whose user id is still unknown (-100)
internal object UnknownSupidFilter : (BluetoothDeviceData) -> Boolean {
    /**
     * True only for a userId of exactly -100L.
     */
    override fun invoke(it: BluetoothDeviceData) = (it.userId == -100L)
}
