/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;

import java.util.UUID;

/** One remote device, connected through BluetoothGatt. */
@SuppressLint("MissingPermission")
public class BluetoothPeripheral {
    private final Context context;
    private final BluetoothDevice device;
    private final BluetoothCentralManager central;
    private final Handler handler;
    private BluetoothGatt gatt;
    private BluetoothPeripheralCallback callback;
    private boolean connected;

    BluetoothPeripheral(Context context, BluetoothDevice device, BluetoothCentralManager central, Handler handler) {
        this.context = context;
        this.device = device;
        this.central = central;
        this.handler = handler;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                handler.post(() -> central.connected(BluetoothPeripheral.this));
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean wasConnected = connected;
                connected = false;
                g.close();
                gatt = null;
                handler.post(() -> central.disconnected(BluetoothPeripheral.this, HciStatus.fromValue(status), wasConnected));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothPeripheralCallback cb = callback;
            if (cb != null) {
                handler.post(() -> cb.onServicesDiscovered(BluetoothPeripheral.this));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(g, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            BluetoothPeripheralCallback cb = callback;
            if (cb != null) {
                handler.post(() -> cb.onCharacteristicUpdate(BluetoothPeripheral.this, value, characteristic, GattStatus.fromValue(status)));
            }
        }
    };

    void connect(BluetoothPeripheralCallback peripheralCallback) {
        callback = peripheralCallback;
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    public ConnectionState getState() {
        return connected ? ConnectionState.CONNECTED : gatt != null ? ConnectionState.CONNECTING : ConnectionState.DISCONNECTED;
    }

    public PeripheralType getType() {
        return PeripheralType.fromValue(device.getType());
    }

    public BluetoothGattService getService(UUID serviceUUID) {
        return gatt == null ? null : gatt.getService(serviceUUID);
    }

    /** Queues a read; the value arrives in onCharacteristicUpdate. False when it cannot be sent. */
    public boolean readCharacteristic(UUID serviceUUID, UUID characteristicUUID) {
        BluetoothGattService service = getService(serviceUUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(characteristicUUID);
        if (!connected || characteristic == null
                || (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            return false;
        }
        // This stub calls BluetoothGatt directly and has no command queue, unlike blessed, which
        // runs commands one at a time. Android refuses a new GATT operation while another is
        // pending, so reads issued back to back here can return false.
        return gatt.readCharacteristic(characteristic);
    }

    public void cancelConnection() {
        BluetoothGatt g = gatt;
        if (g == null) {
            return;
        }
        if (connected) {
            g.disconnect();
        } else {
            g.close();
            gatt = null;
            handler.post(() -> central.disconnected(this, HciStatus.SUCCESS, false));
        }
    }
}
