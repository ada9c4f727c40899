/*
 * Drives the app's scan path under Robolectric. EvtelorBleHandler starts the scan, and the test
 * takes the callback that reached the shadow LE scanner. It feeds that callback hand-built
 * advertisements, then reads BleScanner's static listener, devices list and scanActive flag to see
 * the outcome. Those statics outlive a test, so tearDown stops the scan and resets them. The
 * advertisement builder is public and static, and HomeScreenTest uses it to fake a nearby user.
 */
package app.ble.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import bluetooth.device.BluetoothDeviceData;
import me.evtelor.app.bluetooth.EvtelorBleHandler;
import me.evtelor.app.enum_.BLEOPERATIONS;

/** The scan job: an advertisement carrying a user's supid becomes a nearby device once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BleScannerTest {
    /**
     * Filled by the listener set in the test, one entry per onDeviceAdded or onRssiUpdated call.
     */
    private final List<String> added = new ArrayList<>();
    private final List<Integer> rssiUpdates = new ArrayList<>();

    @After
    public void tearDown() {
        // The scanner instance, its device list and its listener are static, so anything left
        // running or stored here would still be there in the next test.
        BleScanner.instance.stopScanning();
        BleScanner.devices.clear();
        BleScanner.listener = null;
    }

    /** Flags, the app's 128-bit service uuid and the supid as service data under uuid 0xb81d. */
    public static ScanRecord advertisement(String supid) {
        byte[] id = supid.getBytes(StandardCharsets.UTF_8);
        byte[] uuid = {(byte) 0x98, 0x53, 0x18, 0x03, 0x5a, (byte) 0xaf, 0x10, (byte) 0x9f,
                0x10, 0x42, 0x6a, (byte) 0xf5, 0x1d, 0x49, (byte) 0x94, (byte) 0xde};
        // Each advertising structure is a length byte, then a type byte and its data; the length
        // counts the type and data. For SUP123 the total is 3 for flags, 2 + 16 for the uuid list
        // and 4 + 6 for the service data, so 31 bytes.
        byte[] bytes = new byte[3 + 2 + uuid.length + 4 + id.length];
        int i = 0;
        bytes[i++] = 2; bytes[i++] = 0x01; bytes[i++] = 0x06;
        bytes[i++] = (byte) (uuid.length + 1); bytes[i++] = 0x07;
        System.arraycopy(uuid, 0, bytes, i, uuid.length); i += uuid.length;
        // The length id.length + 3 covers the type byte, the two uuid bytes and the supid. The
        // 16-bit uuid is written low byte first, so 0xb81d goes out as 0x1d, 0xb8.
        bytes[i++] = (byte) (id.length + 3); bytes[i++] = 0x16; bytes[i++] = 0x1d; bytes[i++] = (byte) 0xb8;
        System.arraycopy(id, 0, bytes, i, id.length);
        // parseFromBytes is not public SDK API, so it is reached through reflection to turn the
        // raw bytes into a ScanRecord.
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bytes));
    }

    @Test
    public void advertisedSupidBecomesOneDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BleScanner.listener = new ScanListener() {
            @Override
            public void onDeviceAdded(BluetoothDeviceData device) {
                added.add(device.supidValue);
            }

            @Override
            public void onRssiUpdated(String supid, int rssi) {
                rssiUpdates.add(rssi);
            }
        };

        // The loop polls up to 200 times, 10 ms apart (about two seconds), until the scan callback
        // shows up on the shadow scanner.
        new EvtelorBleHandler(context).start(BLEOPERATIONS.SCAN);
        Set<ScanCallback> callbacks = null;
        for (int tries = 0; tries < 200 && (callbacks == null || callbacks.isEmpty()); tries++) {
            Thread.sleep(10);
            callbacks = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        }
        assertNotNull(callbacks);
        ScanCallback callback = callbacks.iterator().next();

        ScanResult first = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), advertisement("SUP123"), -60, 0L);
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, first);
        ScanResult again = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), advertisement("SUP123"), -80, 1L);
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, again);
        // Runs whatever the scanner posted to the main looper, so the listener calls have landed
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("SUP123"), added);
        assertEquals(1, BleScanner.devices.size());
        assertEquals("00:11:22:33:44:55", BleScanner.devices.get(0).deviceAddress);
        // The same address again only refreshes the signal strength.
        assertEquals(List.of(-80), rssiUpdates);
        assertEquals(Integer.valueOf(-80), BleScanner.devices.get(0).signalStrength);

        // Stopped and started again within the stop's delay, as home hidden for a moment does: the scan goes on.
        EvtelorBleHandler handler = new EvtelorBleHandler(context);
        handler.stop(BLEOPERATIONS.SCAN);
        // Waits up to about two seconds for the stop to clear scanActive. It then lets only 50 ms
        // pass before starting again.
        for (int tries = 0; tries < 200 && BleScanner.scanActive; tries++) Thread.sleep(10);
        Thread.sleep(50);
        handler.start(BLEOPERATIONS.SCAN);
        for (int tries = 0; tries < 200 && !BleScanner.scanActive; tries++) Thread.sleep(10);
        // Runs every main-looper task due in the next 11 seconds, so a stop posted with a delay
        // would already have fired; the scan must still be active with a registered callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(BleScanner.scanActive);
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }
}
