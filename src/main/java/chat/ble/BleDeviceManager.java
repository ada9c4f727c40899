package chat.ble;

import android.content.Context;

import app.main.core.data.DeviceCache;

import j.r.n_2;
import j.r.p_2;

import java.util.List;
import java.util.Objects;

import me.evtelor.app.bluetooth.BluetoothScanning$removeUnKnownSupids$1;
import me.evtelor.app.bluetooth.EvtelorBleHandler;

import p.f.e;

public final class BleDeviceManager {
    public EvtelorBleHandler bleHandler;

    public BleDeviceManager(Context context) {
        bleHandler = new EvtelorBleHandler(context);
        new n_2<>();
        new p_2<>();
        context.getSharedPreferences("evtelor-settings", 0);
        new p_2<>();
    }

    // Removes, in place, every cached device matched by the predicate.
    public final void removeUnknownDevices() {
        // This throws before the cache is touched when bleHandler is null.
        Objects.requireNonNull(bleHandler);
        List devices = DeviceCache.devices;
        BluetoothScanning$removeUnKnownSupids$1 predicate = BluetoothScanning$removeUnKnownSupids$1.m;
        // Kept devices are shifted to the front in their original order, and writeIndex counts
        // them. For example, [A, B, C] with B matched becomes [A, C, C] with a count of 2.
        int index = 0;
        int lastIndex = e.i(devices);
        if (lastIndex >= 0) {
            int writeIndex = 0;
            while (true) {
                Object device = devices.get(index);
                if (!(Boolean) predicate.j(device)) {
                    if (writeIndex != index) {
                        devices.set(writeIndex, device);
                    }
                    writeIndex++;
                }
                if (index == lastIndex) {
                    // index now holds the number of kept devices, which is where the tail to drop
                    // begins.
                    index = writeIndex;
                    break;
                }
                index++;
            }
        }
        if (index < devices.size()) {
            // The tail is removed from the end, so no element shifts. For size 3 and index 2, only
            // position 2 is removed.
            int removeIndex = e.i(devices);
            if (removeIndex >= index) {
                while (true) {
                    devices.remove(removeIndex);
                    if (removeIndex == index) {
                        return;
                    }
                    removeIndex--;
                }
            }
        }
    }
}
