/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

/** Why a scan failed (android.bluetooth.le.ScanCallback error codes). */
public enum ScanFailure {
    ALREADY_STARTED(1), APPLICATION_REGISTRATION_FAILED(2), INTERNAL_ERROR(3), FEATURE_UNSUPPORTED(4),
    OUT_OF_HARDWARE_RESOURCES(5), SCANNING_TOO_FREQUENTLY(6), UNKNOWN(-1);

    public final int value;

    ScanFailure(int value) {
        this.value = value;
    }

    public static ScanFailure fromValue(int value) {
        for (ScanFailure failure : values()) {
            if (failure.value == value) {
                return failure;
            }
        }
        return UNKNOWN;
    }
}
