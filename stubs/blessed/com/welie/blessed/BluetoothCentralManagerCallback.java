/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.bluetooth.le.ScanResult;

/** Callbacks of a BluetoothCentralManager, delivered on its handler. */
public abstract class BluetoothCentralManagerCallback {
    public void onConnectedPeripheral(BluetoothPeripheral peripheral) {
    }

    public void onConnectionFailed(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDisconnectedPeripheral(BluetoothPeripheral peripheral, HciStatus status) {
    }

    public void onDiscoveredPeripheral(BluetoothPeripheral peripheral, ScanResult scanResult) {
    }

    public void onScanFailed(ScanFailure scanFailure) {
    }
}
