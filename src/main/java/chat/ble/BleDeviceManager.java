/*
 * Owns a BLE handler built from the context and trims the shared device list held in
 * BleScanner.devices. The constructor also creates LiveData objects and reads the settings
 * preferences without keeping them. removeUnknownDevices compacts that list in place: it keeps the
 * devices that UnknownSupidFilter rejects and drops those it accepts.
 */
package chat.ble;

import android.content.Context;

import app.ble.scan.BleScanner;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;
import java.util.Objects;

import me.evtelor.app.bluetooth.UnknownSupidFilter;
import me.evtelor.app.bluetooth.EvtelorBleHandler;

import kotlin.collections.CollectionsKt;

public final class BleDeviceManager {
    public EvtelorBleHandler bleHandler;

    public BleDeviceManager(Context context) {
        bleHandler = new EvtelorBleHandler(context);
        new MediatorLiveData<>();
        new MutableLiveData<>();
        context.getSharedPreferences("evtelor-settings", 0);
        new MutableLiveData<>();
    }

    // Removes, in place, every cached device matched by the predicate.
    public final void removeUnknownDevices() {
        // requireNonNull throws if bleHandler has been set to null, even though the rest of the
        // method works only on the static list.
        Objects.requireNonNull(bleHandler);
        List devices = BleScanner.devices;
        UnknownSupidFilter predicate = UnknownSupidFilter.INSTANCE;
        int index = 0;
        int lastIndex = CollectionsKt.getLastIndex(devices);
        if (lastIndex >= 0) {
            // writeIndex marks where the next kept device goes, and kept devices shift left in
            // their original order. For example, [A, x, B] with x matched becomes [A, B, B] with
            // writeIndex 2.
            int writeIndex = 0;
            while (true) {
                Object device = devices.get(index);
                if (!predicate.invoke((bluetooth.device.BluetoothDeviceData) device)) {
                    if (writeIndex != index) {
                        devices.set(writeIndex, device);
                    }
                    writeIndex++;
                }
                if (index == lastIndex) {
                    // index now holds the number of kept devices; for an empty list it stays 0.
                    index = writeIndex;
                    break;
                }
                index++;
            }
        }
        if (index < devices.size()) {
            int removeIndex = CollectionsKt.getLastIndex(devices);
            if (removeIndex >= index) {
                // Removing from the end down to index avoids shifting elements and leaves exactly
                // the kept prefix, so [A, B, B] shrinks to [A, B].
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
