/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.bluetooth.BluetoothDevice;

/** A peripheral's device type (BluetoothDevice.DEVICE_TYPE_*). */
public enum PeripheralType {
    UNKNOWN(BluetoothDevice.DEVICE_TYPE_UNKNOWN), CLASSIC(BluetoothDevice.DEVICE_TYPE_CLASSIC),
    LE(BluetoothDevice.DEVICE_TYPE_LE), DUAL(BluetoothDevice.DEVICE_TYPE_DUAL);

    public final int value;

    PeripheralType(int value) {
        this.value = value;
    }

    public static PeripheralType fromValue(int value) {
        for (PeripheralType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
