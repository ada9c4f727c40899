/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

/** GATT operation status, as Android reports it. */
public enum GattStatus {
    SUCCESS(0), READ_NOT_PERMITTED(2), WRITE_NOT_PERMITTED(3), INSUFFICIENT_AUTHENTICATION(5),
    REQUEST_NOT_SUPPORTED(6), INVALID_OFFSET(7), ERROR(0x85), FAILURE(0x101), UNKNOWN_STATUS_CODE(0xFFFF);

    public final int value;

    GattStatus(int value) {
        this.value = value;
    }

    public static GattStatus fromValue(int value) {
        for (GattStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any code without a constant here ends up here, even codes that blessed's own enum names.
        return UNKNOWN_STATUS_CODE;
    }
}
