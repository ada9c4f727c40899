/*
 * Central-manager callback that collects nearby devices into the static devices list, one entry
 * per supid, and reports additions and signal changes to a ScanListener. An Android advertiser
 * gives its supid in service data, and a named iOS advertiser gives it as its local name. An
 * unnamed connectable iPhone is queued and connected one at a time, and gattCallback then reads
 * the supid characteristic and disconnects. Each disconnect, connection failure or scan failure
 * calls connectNextPending to move the queue forward. All state is static and shared with
 * ScanShutdownTask and ScanStopTask, which end the session.
 */
package app.ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.welie.blessed.GattStatus;
import com.welie.blessed.HciStatus;
import com.welie.blessed.ScanFailure;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import bluetooth.device.BluetoothDeviceData;

import com.welie.blessed.BluetoothCentralManager;
import com.welie.blessed.BluetoothCentralManagerCallback;
import com.welie.blessed.BluetoothPeripheral;
import com.welie.blessed.BluetoothPeripheralCallback;
import com.welie.blessed.ConnectionState;
import me.evtelor.app.enum_.HardwareType;

public final class BleScanner extends BluetoothCentralManagerCallback {

  /**
   * Manager in use for scanning and connecting. stopScanning and ScanShutdownTask close it and set
   * it to null, so every use here null-checks it first.
   */
  @SuppressLint("StaticFieldLeak")
  public static BluetoothCentralManager central;

  /**
   * Passed to every connectPeripheral call. It is built in the static block and reads the supid
   * from connected iOS devices.
   */
  public static final BluetoothPeripheralCallback gattCallback;
  /**
   * addNewDevice adds an entry only for a supid not already present. Scan and GATT callbacks
   * update entries in place.
   */
  public static ArrayList<BluetoothDeviceData> devices;
  public static final BleScanner instance = new BleScanner();
  public static final BleScanner INSTANCE = instance;
  public static ScanListener listener;
  /**
   * When false, discovered devices only refresh the signal of matching known entries.
   * scheduleScanStop sets it false, and nothing in this class sets it true.
   */
  public static boolean scanActive;
  /**
   * FIFO of iOS addresses waiting for a connection. The one being connected moves out of the queue
   * into connectingAddress, so only one connection runs at a time.
   */
  public static final Queue<String> pendingAddresses;
  /**
   * Null means no connection is in progress, so the next queued address may be polled.
   */
  public static String connectingAddress;
  public static Handler handler;
  public static Runnable stopScanRunnable;
  /**
   * Set true by both stop paths; nothing here sets it back to false.
   */
  public static boolean scanStopTriggered = true;

  /**
   * A failed connection frees the slot. connectNextPending clears connectingAddress and starts the
   * next queued address, if any.
   */
  @Override
  public void onConnectionFailed(BluetoothPeripheral peripheral,
                HciStatus status) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peripheral, "peripheral");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");

    // Timber.tag applies only to the next log call, which is why each tagged message is preceded
    // by its own tag call.
    timber.log.Timber.tag("ScanTest");

    timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("connection failed ", status));

    connectNextPending();
  }

  /**
   * gattCallback cancels the connection after reading the supid, so the resulting disconnect is
   * what advances the queue.
   */
  @Override
  public void onDisconnectedPeripheral(BluetoothPeripheral peripheral,
                HciStatus status) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peripheral, "peripheral");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");

    timber.log.Timber.tag("ScanTest");

    timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("device disconnected... ", status));

    connectNextPending();
  }

  @Override
  public void onDiscoveredPeripheral(BluetoothPeripheral peripheral,
                ScanResult scanResult) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peripheral, "peripheral");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanResult, "scanResult");

    timber.log.Timber.d("scan results ");

    BluetoothDevice scannedDevice = scanResult.getDevice();

    timber.log.Timber.d("Checking for device validity "
        + (scannedDevice != null ? scannedDevice.getAddress() : null)
        + ' '
        + devices);
    // Looks for an entry whose stored MAC equals the scanned one, case-sensitively and null-safe.
    // isDeviceValid stays true only when no entry matches, meaning the address is new.
    Iterator<BluetoothDeviceData> iteratorDevicesAddress = devices.iterator();
    boolean isDeviceValid = true;

    while (iteratorDevicesAddress.hasNext()) {
      BluetoothDeviceData address = iteratorDevicesAddress.next();
      String deviceAddress = address.deviceAddress;
      BluetoothDevice device = scanResult.getDevice();
      if (kotlin.text.StringsKt.equals(deviceAddress,
          device != null ? device.getAddress() : null, false)) {
        timber.log.Timber.d("MAC Address Matched");
        isDeviceValid = false;
        break;
      }

      StringBuilder macBuilder = new StringBuilder("MAC ");

      BluetoothDevice comparedDevice = scanResult.getDevice();

      timber.log.Timber.d(macBuilder.append(address.deviceAddress)
          .append(" mac 2 ").append(comparedDevice != null ? comparedDevice.getAddress() : null)
          .toString());
    }

    timber.log.Timber.tag("BleScanningOperation");
    timber.log.Timber.d(
        kotlin.jvm.internal.Intrinsics.stringPlus("New scan result ", peripheral.getType().value)
    );
    // Known device or scan no longer active: only refresh the signal strength
    if (!isDeviceValid || !scanActive) {
      Integer rssi = scanResult.getRssi();

      BluetoothDevice resultDevice = scanResult.getDevice();
      String deviceAddress;
      if (resultDevice == null) {
        deviceAddress = null;
      } else {
        deviceAddress = resultDevice.getAddress();
      }
      // Only the first entry with this address is updated. The listener hears of the new signal
      // only if that entry already has a supid.
      for (BluetoothDeviceData device : devices) {
        String deviceBtAddress = device.deviceAddress;
        if (kotlin.text.StringsKt.equals(deviceBtAddress, deviceAddress, false)) {
          timber.log.Timber.d("MAC Address Matched");
          device.signalStrength = rssi;
          device.deviceAddress = deviceAddress;
          if (rssi != null) {
            int signal = rssi;
            String supid = device.supidValue;

            if (supid != null) {
              ScanListener scanListener = listener;
              if (scanListener != null) {
                scanListener.onRssiUpdated(supid, signal);
              }
            }
          }
          break;
        }
      }

      resultDevice = scanResult.getDevice();
      timber.log.Timber.d(
          "mac already exists " + (resultDevice != null ? resultDevice.getAddress() : null) + " size"
      );
      // Known addresses, and every address once scanning is inactive, stop here and never reach
      // the supid extraction below.
      return;
    }

    BluetoothDevice newDevice = scanResult.getDevice();
    timber.log.Timber.d("device Address " + (newDevice != null ? newDevice.getAddress() : null) + ' ');
    timber.log.Timber.d("start to extract data");
    ScanRecord scanRecord = scanResult.getScanRecord();
    kotlin.jvm.internal.Intrinsics.checkNotNull(scanRecord);
    timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("serviceUuids not null : ", scanRecord
        .getServiceUuids()));
    scanRecord = scanResult.getScanRecord();
    kotlin.jvm.internal.Intrinsics.checkNotNull(scanRecord);

    // Only the first advertised service UUID is compared. A null list compares as null and falls
    // to the manufacturer-data branch.
    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();

    if (kotlin.jvm.internal.Intrinsics.areEqual(serviceUuids != null ? serviceUuids.get(0) : null,
        new ParcelUuid(UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398")))) {
      byte[] supidWithZeroPointByteArray = null;

      timber.log.Timber.d("128bit uuid matched");
      ScanRecord serviceRecord = scanResult.getScanRecord();

      if (serviceRecord != null) {
        Map<ParcelUuid, byte[]> serviceData = serviceRecord.getServiceData();

        if (serviceData != null) {
          // The supid bytes are looked up in the service data under the 16-bit-style service key.
          supidWithZeroPointByteArray = serviceData.get(new ParcelUuid(UUID.fromString("0000b81d-0000-1000-8000-00805f9b34fb")));
        }
      }

      timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Supid value ===> ", supidWithZeroPointByteArray));

      if (supidWithZeroPointByteArray != null) {
        timber.log.Timber.tag("ScanTest");
        timber.log.Timber.d("supid " + supidWithZeroPointByteArray + " detected in foreground Android");

        String peripheralAddress = peripheral.getAddress();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(peripheralAddress, "peripheral.address");
        int rssi = scanResult.getRssi();
        Charset charset = kotlin.text.Charsets.UTF_8;

        // Example: service-data bytes for "abc" become the supid "abc", stored with this scan's
        // RSSI as an ANDROID device.
        addNewDevice(peripheralAddress, rssi, new String(supidWithZeroPointByteArray, charset), HardwareType.ANDROID);
      } else {
        // The app service is advertised without service data, so the local name is taken as the
        // supid. A null or empty name records nothing.
        BluetoothDevice namedDevice = scanResult.getDevice();
        String deviceName = namedDevice != null ? namedDevice.getName() : null;

        timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Local Name Supid value ===> ", deviceName));

        boolean nameMissing = true;
        if (deviceName != null) {
          if (deviceName.length() != 0) {
            nameMissing = false;
          }
        }

        if (!nameMissing) {
          timber.log.Timber.d("Local Name is not null");
          timber.log.Timber.tag("ScanTest");
          timber.log.Timber.d("supid " + deviceName + " detected in foreground iOS");
          String peripheralAddress = peripheral.getAddress();

          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(peripheralAddress, "peripheral.address");

          addNewDevice(peripheralAddress, scanResult.getRssi(), deviceName, HardwareType.IOS);
          // If this address is the one currently being connected through the queue, its supid is
          // now known from the name, so that connection is cancelled. Its disconnect callback then
          // advances the queue.
          String currentAddress = connectingAddress;
          if (currentAddress != null) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(currentAddress, peripheral.getAddress())) {
              BluetoothCentralManager currentCentral = central;
              if (currentCentral != null) {
                currentCentral.getPeripheral(currentAddress).cancelConnection();
              }
            }
          }
        }
      }
    } else {
      // Reached when the first service UUID is absent or different.
      ScanRecord manufacturerRecord = scanResult.getScanRecord();

      kotlin.jvm.internal.Intrinsics.checkNotNull(manufacturerRecord);

      timber.log.Timber.d("manufacture data %s",
          manufacturerRecord.getManufacturerSpecificData().get(76));

      manufacturerRecord = scanResult.getScanRecord();

      kotlin.jvm.internal.Intrinsics.checkNotNull(manufacturerRecord);

      // Manufacturer data under id 76 marks an iPhone advertising without a local name
      boolean connectable;
      if (manufacturerRecord.getManufacturerSpecificData().get(76) != null) {
        timber.log.Timber.d("Iphone without local name");
        connectable = scanResult.isConnectable();
      } else {
        connectable = false;
      }

      // Connect only when the advertisement is connectable and the address is not already waiting
      // in the queue.
      boolean shouldConnect;
      if (!connectable) {
        shouldConnect = false;
      } else {
        timber.log.Timber.d("iOS Device");
        BluetoothDevice iosDevice = scanResult.getDevice();
        shouldConnect = !pendingAddresses.contains(iosDevice != null ? iosDevice.getAddress() : null);
      }

      if (shouldConnect) {
        String peripheralAddress = peripheral.getAddress();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(peripheralAddress, "peripheral.address");
        // The queue and connectingAddress are checked again under the lock, so two scan results
        // for one address cannot both enqueue it. Example: with an empty queue and nothing
        // connecting, address A is added, polled straight back out and connected. If B is
        // connecting, A waits until B's disconnect or failure calls connectNextPending.
        synchronized (instance) {
          if (!pendingAddresses.contains(peripheralAddress)
              && !kotlin.jvm.internal.Intrinsics.areEqual(peripheralAddress, connectingAddress)) {
            pendingAddresses.add(peripheralAddress);
            timber.log.Timber.tag("ScanTest");
            timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Added iOS device to queue for connection: ", peripheralAddress));
            if (connectingAddress == null) {
              connectingAddress = pendingAddresses.poll();
              timber.log.Timber.tag("ScanTest");
              timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Connecting with iOS device: ", connectingAddress));
              BluetoothCentralManager currentCentral = central;
              if (currentCentral != null) {
                String nextAddress = connectingAddress;
                kotlin.jvm.internal.Intrinsics.checkNotNull(nextAddress);
                BluetoothPeripheral target = currentCentral.getPeripheral(nextAddress);
                BluetoothCentralManager connectingCentral = central;
                if (connectingCentral != null) {
                  connectingCentral.connectPeripheral(target, gattCallback);
                }
              }
            }
          } else if (pendingAddresses.contains(peripheralAddress)) {
            timber.log.Timber.tag("ScanTest");
            timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("iOS device already in queue for connection: ", peripheralAddress));
          } else if (kotlin.jvm.internal.Intrinsics.areEqual(peripheralAddress, connectingAddress)) {
            timber.log.Timber.tag("ScanTest");
            timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("iOS device is currently being connected to: ", peripheralAddress));
          }
        }
      }
    }
  }

  /**
   * A scan failure also advances the connection queue.
   */
  @Override
  public void onScanFailed(ScanFailure scanFailure) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanFailure, "scanFailure");

    connectNextPending();
  }

  /**
   * Records a supid with its address, signal and hardware type. Supids are matched
   * case-sensitively. A new supid gets a new entry and onDeviceAdded. A known supid only gets its
   * address and signal updated, plus onRssiUpdated, and keeps its original hardware type.
   */
  public final void addNewDevice(String deviceAddress, int signal, String supidValue, HardwareType hardwareType) {
    timber.log.Timber.tag("ScanTest");

    StringBuilder message = (new StringBuilder()).append("addNewDevice called ").append(supidValue).append(' ');
    timber.log.Timber.d(message.append(deviceAddress).toString());
    Iterator<BluetoothDeviceData> supidIterator = devices.iterator();
    boolean isNewSupid = true;

    while (supidIterator.hasNext()) {
      BluetoothDeviceData knownDevice = supidIterator.next();
      if (kotlin.text.StringsKt.equals(knownDevice.supidValue, supidValue, false)) {
        timber.log.Timber.d("suppid matched ");
        isNewSupid = false;
        break;
      }
    }

    if (isNewSupid) {
      // The constructor's placeholder values are overwritten by the four assignments that follow.
      BluetoothDeviceData newDevice = new BluetoothDeviceData(null, null, null, null, 0L, 31);
      newDevice.deviceAddress = deviceAddress;
      newDevice.signalStrength = signal;
      newDevice.supidValue = supidValue;
      newDevice.hardwareType = hardwareType;
      devices.add(newDevice);
      ScanListener scanListener = listener;
      if (scanListener != null) {
        scanListener.onDeviceAdded(newDevice);
      }

      timber.log.Timber.tag("ScanTest");
      timber.log.Timber.d("Device Added");
    } else {
      timber.log.Timber.tag("ScanTest");
      timber.log.Timber.d("RSSI updated");

      Integer rssi = signal;
      Iterator<BluetoothDeviceData> iterator = devices.iterator();
      while (iterator.hasNext()) {
        BluetoothDeviceData device = iterator.next();
        if (!kotlin.text.StringsKt.equals(device.supidValue, supidValue, false)) {
          continue;
        }
        timber.log.Timber.d("MAC Address Matched");
        device.signalStrength = rssi;
        // The address is overwritten because a known supid may be seen again under a different
        // MAC.
        device.deviceAddress = deviceAddress;
        if (rssi != null) {
          int rssiValue = rssi;
          String supid = device.supidValue;

          if (supid != null) {
            ScanListener scanListener = listener;
            if (scanListener != null) {
              scanListener.onRssiUpdated(supid, rssiValue);
            }
          }
        }
        break;
      }
    }

    timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Device data ", devices.size()));
  }

  /**
   * Cancels the in-progress connection and empties the queue. Once the queue is cleared, a later
   * connectNextPending has nothing to connect.
   */
  public final void resetConnection() {
    timber.log.Timber.tag("ScanTest");
    timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus(" currentConnectingPeripheral  ", null));
    String address = connectingAddress;
    if (address != null) {
      BluetoothCentralManager currentCentral = central;
      if (currentCentral != null) {
        currentCentral.getPeripheral(address).cancelConnection();
      }

      connectingAddress = null;
    }

    pendingAddresses.clear();
  }

  /**
   * Synchronized on the receiver. The queueing block in onDiscoveredPeripheral locks instance, so
   * both share one lock when called on instance. It clears the slot first, so with an empty queue
   * connectingAddress ends as null.
   */
  public final synchronized void connectNextPending() {
    connectingAddress = null;
    if (pendingAddresses.peek() != null) {
      connectingAddress = pendingAddresses.poll();
      timber.log.Timber.tag("ScanTest");

      timber.log.Timber.d(kotlin.jvm.internal.Intrinsics.stringPlus("Connecting with iOS device: ", connectingAddress));
      BluetoothCentralManager currentCentral = central;
      if (currentCentral != null) {
        String address = connectingAddress;
        kotlin.jvm.internal.Intrinsics.checkNotNull(address);
        BluetoothPeripheral target = currentCentral.getPeripheral(address);
        kotlin.jvm.internal.Intrinsics.checkNotNull(target);
        currentCentral.connectPeripheral(target, gattCallback);
      }
    }
  }

  /**
   * Immediate shutdown, whereas scheduleScanStop waits ten seconds. Any later use of central sees
   * null.
   */
  public final void stopScanning() {
    timber.log.Timber.tag("BleScanningOperation");
    StringBuilder message = (new StringBuilder()).append("isScanStopTriggered to ").append(true);

    timber.log.Timber.d(message.toString());
    scanStopTriggered = true;
    BluetoothCentralManager currentCentral = central;

    if (currentCentral != null) {
      currentCentral.close();
    }

    central = null;
  }

  /**
   * Stops new-device handling right away and schedules ScanShutdownTask on the main looper.
   * Earlier pending runs are removed before posting, so repeated calls restart the countdown.
   * Example: calls at 0 s and 4 s close the central at 14 s, not at 10 s.
   */
  public final void scheduleScanStop() {
    timber.log.Timber.tag("BleScanningOperation");

    StringBuilder message = (new StringBuilder()).append("Stop Scanning ").append(handler);

    timber.log.Timber.d(message.toString());
    scanActive = false;
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }

    if (stopScanRunnable == null) {
      stopScanRunnable = ScanShutdownTask.instance;
    }

    Handler currentHandler = handler;
    if (currentHandler != null) {
      Runnable runnable = stopScanRunnable;
      kotlin.jvm.internal.Intrinsics.checkNotNull(runnable);
      currentHandler.removeCallbacks(runnable);
    }

    currentHandler = handler;

    if (currentHandler != null) {
      Runnable runnable = stopScanRunnable;

      kotlin.jvm.internal.Intrinsics.checkNotNull(runnable);
      currentHandler.postDelayed(runnable, 10000L);
    }
  }

  static {
    // Runs when a read of the supid characteristic returns. The bytes are decoded as UTF-8 and
    // stored as an IOS device with a fixed -90 signal, since no scan result is available here. The
    // connection is then cancelled whether or not a value arrived.
    gattCallback = new BluetoothPeripheralCallback() {
      @Override
      public void onCharacteristicUpdate(BluetoothPeripheral peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        // The supid comes from the value argument. With no value,
        // nothing is recorded.
        if (value != null) {
          byte[] characteristicValue = value;
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(characteristicValue, "characteristic.value");
          String supid = new String(characteristicValue, kotlin.text.Charsets.UTF_8);
          BleScanner.instance.addNewDevice(peripheral.getAddress(), -90, supid, HardwareType.IOS);
          timber.log.Timber.tag("ScanTest");
          timber.log.Timber.d("supid " + supid + " detected in background " + peripheral.getAddress() + ' ' + "value " + value);
        }

        peripheral.cancelConnection();
      }

      @Override
      public void onServicesDiscovered(BluetoothPeripheral peripheral) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peripheral, "peripheral");
        UUID serviceUuid = UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(serviceUuid, "fromString(\"de94491d-f56a-4210-9f10-af5a03185398\")");
        BluetoothGattService service = peripheral.getService(serviceUuid);
        BluetoothGattCharacteristic supidCharacteristic;
        if (service == null) {
          supidCharacteristic = null;
        } else {
          UUID characteristicUuid = UUID.fromString("728bcb02-f5ef-43ed-baa6-caed320cf7c3");
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(characteristicUuid, "fromString(\"728bcb02-f5ef-43ed-baa6-caed320cf7c3\")");
          supidCharacteristic = service.getCharacteristic(characteristicUuid);
        }

        if (supidCharacteristic != null) {
          UUID readServiceUuid = UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398");
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readServiceUuid, "fromString(\"de94491d-f56a-4210-9f10-af5a03185398\")");
          UUID readCharacteristicUuid = UUID.fromString("728bcb02-f5ef-43ed-baa6-caed320cf7c3");
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readCharacteristicUuid, "fromString(\"728bcb02-f5ef-43ed-baa6-caed320cf7c3\")");
          BluetoothGattService readService = peripheral.getService(readServiceUuid);
          BluetoothGattCharacteristic characteristic = null;
          if (readService != null) {
            characteristic = readService.getCharacteristic(readCharacteristicUuid);
          }
          if (characteristic != null) {
            // A peripheral that is no longer connected is only logged; no read is queued and no
            // cancel is issued here.
            boolean notConnected = peripheral.getState() != ConnectionState.CONNECTED;
            if (notConnected) {
              timber.log.Timber.e("peripheral not connected");
            } else {
              // Bit 2 is the platform's read-property flag. A characteristic without it raises an
              // IllegalArgumentException from this callback.
              if ((characteristic.getProperties() & 2) == 0) {
                String message = String.format("characteristic <%s> does not have read property", characteristic.getUuid());
                throw new IllegalArgumentException(message);
              }

              // Queue a read of the supid characteristic
              if (!peripheral.readCharacteristic(readServiceUuid, readCharacteristicUuid)) {
                timber.log.Timber.e("could not enqueue read characteristic command");
              }
            }
          }
        } else {
          peripheral.cancelConnection();
          timber.log.Timber.tag("ScanTest");
          timber.log.Timber.d("Non acme Device found after connecting");
        }
      }
    };

    // Created in the static block, so both collections exist before any callback or addNewDevice
    // call can use them.
    devices = new ArrayList<BluetoothDeviceData>();
    pendingAddresses = new ConcurrentLinkedQueue<>();
  }
}
