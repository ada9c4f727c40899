/*
 * Stand-in for the blessed BLE library (com.welie.blessed), which no registry here serves: only the
 * members the app calls, over Android's Bluetooth API.
 */
package com.welie.blessed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** Scans for and connects to peripherals; every callback runs on the given handler. */
@SuppressLint("MissingPermission")
public class BluetoothCentralManager {
    private final Context context;
    private final BluetoothCentralManagerCallback callback;
    private final Handler handler;
    private final BluetoothAdapter adapter;
    private final Map<String, BluetoothPeripheral> peripherals = new HashMap<>();
    private ScanMode scanMode = ScanMode.LOW_LATENCY;
    private BluetoothLeScanner scanner;
    private boolean scanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handler.post(() -> {
                if (scanning) {
                    callback.onDiscoveredPeripheral(getPeripheral(result.getDevice().getAddress()), result);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            handler.post(() -> callback.onScanFailed(ScanFailure.fromValue(errorCode)));
        }
    };

    public BluetoothCentralManager(Context context, BluetoothCentralManagerCallback callback, Handler handler) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.callback = callback;
        this.handler = handler;
        // Unlike blessed, whose central also registers for Bluetooth adapter state changes and
        // reports them through its callback, this stub only takes the adapter once here and never
        // follows it being turned off or on.
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager == null ? null : manager.getAdapter();
    }

    public void setScanMode(ScanMode scanMode) {
        this.scanMode = scanMode;
    }

    /** Starts an unfiltered scan; results reach onDiscoveredPeripheral. */
    public void scanForPeripherals() {
        if (adapter == null || !adapter.isEnabled() || (scanner = adapter.getBluetoothLeScanner()) == null) {
            handler.post(() -> callback.onScanFailed(ScanFailure.INTERNAL_ERROR));
            return;
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(scanMode.value).build();
        scanner.startScan(null, settings, scanCallback);
        scanning = true;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stopScan() {
        if (scanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanning = false;
    }

    public BluetoothPeripheral getPeripheral(String address) {
        BluetoothPeripheral peripheral = peripherals.get(address);
        if (peripheral == null) {
            peripheral = new BluetoothPeripheral(context, adapter.getRemoteDevice(address), this, handler);
            peripherals.put(address, peripheral);
        }
        return peripheral;
    }

    public void connectPeripheral(BluetoothPeripheral peripheral, BluetoothPeripheralCallback peripheralCallback) {
        peripheral.connect(peripheralCallback);
    }

    /** Stops scanning and drops every connection. */
    public void close() {
        stopScan();
        for (BluetoothPeripheral peripheral : peripherals.values()) {
            peripheral.cancelConnection();
        }
        peripherals.clear();
    }

    void connected(BluetoothPeripheral peripheral) {
        callback.onConnectedPeripheral(peripheral);
    }

    void disconnected(BluetoothPeripheral peripheral, HciStatus status, boolean wasConnected) {
        if (wasConnected) {
            callback.onDisconnectedPeripheral(peripheral, status);
        } else {
            callback.onConnectionFailed(peripheral, status);
        }
    }
}
