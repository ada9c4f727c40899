/*
 * Callbacks that BleScanner fires when it records a new supid or updates a known supid's signal
 * strength.
 */
package app.ble.scan;

import bluetooth.device.BluetoothDeviceData;

public interface ScanListener {
  void onDeviceAdded(BluetoothDeviceData bluetoothDeviceData);

  void onRssiUpdated(String supid, int signalStrength);
}
