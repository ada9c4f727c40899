/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

/** Status of a connection change, as Android reports it. */
public enum HciStatus {
    SUCCESS(0), CONNECTION_TIMEOUT(8), REMOTE_USER_TERMINATED_CONNECTION(0x13),
    CONNECTION_FAILED_ESTABLISHMENT(0x3E), ERROR(0x85), UNKNOWN_STATUS_CODE(0xFFFF);

    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    public static HciStatus fromValue(int value) {
        for (HciStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        // Any code without a constant here ends up here, even codes that blessed's own enum names.
        return UNKNOWN_STATUS_CODE;
    }
}
