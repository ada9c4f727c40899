/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothGattCharacteristic;

/** Callbacks of one connected peripheral, delivered on the central's handler. */
public abstract class BluetoothPeripheralCallback {
    public void onServicesDiscovered(BluetoothPeripheral peripheral) {
    }

    public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value,
                                       BluetoothGattCharacteristic characteristic, GattStatus status) {
    }
}
