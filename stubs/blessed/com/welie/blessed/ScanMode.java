/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.bluetooth.le.ScanSettings;

/** Scan modes, mapped to android.bluetooth.le.ScanSettings. */
public enum ScanMode {
    LOW_POWER(ScanSettings.SCAN_MODE_LOW_POWER), BALANCED(ScanSettings.SCAN_MODE_BALANCED),
    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY);

    public final int value;

    ScanMode(int value) {
        this.value = value;
    }
}
