/*
 * A mutable value holder for one scanned Bluetooth device, with fields for address, signal
 * strength, a supid value, hardware type and user ID. equals, hashCode and toString cover all five
 * fields, so two instances with the same field values are equal and hash alike. The six-argument
 * constructor applies defaults chosen by a bit mask, and the no-argument constructor passes mask
 * 31.
 */
package bluetooth.device;

import me.evtelor.app.enum_.HardwareType;

import kotlin.jvm.internal.Intrinsics;



public final class BluetoothDeviceData {
    public String deviceAddress;
    public Integer signalStrength;
    public String supidValue;
    public HardwareType hardwareType;
    public long userId;

    // Only the defaults selected by the mask are applied; the other arguments are not stored.
    public BluetoothDeviceData(String deviceAddress, Integer signalStrength, String supidValue,
                               HardwareType hardwareType, long userID, int defaultsMask) {
        // Mask bit 2 gives a signal strength of 1; without it the strength is null.
        Integer strength = (defaultsMask & 2) != 0 ? Integer.valueOf(1) : null;
        // Mask bit 0x10 forces the user ID to 0; without it the userID argument is kept. Mask 31
        // (binary 11111) sets both bits, so the no-argument constructor yields strength 1, user ID
        // 0 and null for every other field.
        long id = (defaultsMask & 0x10) != 0 ? 0L : userID;
        this.deviceAddress = null;
        this.signalStrength = strength;
        this.supidValue = null;
        this.hardwareType = null;
        this.userId = id;
    }

    public BluetoothDeviceData() {
        this(null, null, null, null, 0L, 31);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothDeviceData)) {
            return false;
        }
        BluetoothDeviceData other = (BluetoothDeviceData) o;
        if (!Intrinsics.areEqual(deviceAddress, other.deviceAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(signalStrength, other.signalStrength)) {
            return false;
        }
        if (!Intrinsics.areEqual(supidValue, other.supidValue)) {
            return false;
        }
        if (hardwareType != other.hardwareType) {
            return false;
        }
        return userId == other.userId;
    }

    @Override
    public int hashCode() {
        String deviceAddress = this.deviceAddress;
        // Fields are folded in declaration order, multiplying by 31 after each, with nulls
        // counting as 0. For the default object this gives 0, then (0+1)*31 = 31, then 961, then
        // 29791, plus Long.hashCode(0) = 0, so 29791.
        int result = (deviceAddress == null ? 0 : deviceAddress.hashCode()) * 31;
        Integer signalStrength = this.signalStrength;
        result = (result + (signalStrength == null ? 0 : signalStrength.hashCode())) * 31;
        String supidValue = this.supidValue;
        result = (result + (supidValue == null ? 0 : supidValue.hashCode())) * 31;
        HardwareType hardwareType = this.hardwareType;
        result = (result + (hardwareType != null ? hardwareType.hashCode() : 0)) * 31;
        // Long.hashCode combines the upper and lower 32 bits of userId.
        return Long.hashCode(userId) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("BluetoothDeviceData(deviceAddress=").append(deviceAddress).append(", signalStrength=")
                .append(signalStrength).append(", supidValue=").append(supidValue).append(", hardwareType=")
                .append(hardwareType).append(", userID=").append(userId).append(')').toString();
    }
}
