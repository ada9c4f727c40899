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
import app.ui.helpers.ProfileUiUtils;
import k.l.a.h;
import k.l.a.j_2;
import k.l.a.q_2;
import k.l.a.r_2;
import me.evtelor.app.enum_.HardwareType;

/**
 * Scan and connection callback. Devices are kept in a static list. iPhones advertising without a
 * local name are connected one at a time: pendingAddresses queues them and connectingAddress holds
 * the one in progress.
 */
public final class BleScanner extends k.l.a.g_2 {

  @SuppressLint("StaticFieldLeak")
  public static k.l.a.b central;

  public static final q_2 gattCallback;
  /**
   * Plain list. c looks entries up by address, while addNewDevice keys them by supid and adds at
   * most one entry per supid.
   */
  public static ArrayList<BluetoothDeviceData> devices;
  public static final BleScanner instance = new BleScanner();
  public static ScanListener listener;
  /**
   * Cleared by scheduleScanStop. While false, c adds no devices and only refreshes signal
   * strength.
   */
  public static boolean scanActive;
  public static final Queue<String> pendingAddresses;
  /**
   * Null when idle. A queued address is started at once only when this is null.
   */
  public static String connectingAddress;
  public static Handler handler;
  public static Runnable stopScanRunnable;
  /**
   * Starts true and is set again whenever the central is stopped.
   */
  public static boolean scanStopTriggered = true;

  /**
   * Connection failure moves on to the next queued address, so one bad device does not stall the
   * queue.
   */
  @Override
  public void a(h peripheral,
                HciStatus status) {
    p.k.b.g_2.e(peripheral, "peripheral");
    p.k.b.g_2.e(status, "status");

    w.a.a.a_4.f("ScanTest");

    w.a.a.a_4.c(p.k.b.g_2.j("connection failed ", status));

    connectNextPending();
  }

  /**
   * A disconnect ends the current attempt, so the next queued address is started.
   */
  @Override
  public void b(h peripheral,
                HciStatus status) {
    p.k.b.g_2.e(peripheral, "peripheral");
    p.k.b.g_2.e(status, "status");

    w.a.a.a_4.f("ScanTest");

    w.a.a.a_4.c(p.k.b.g_2.j("device disconnected... ", status));

    connectNextPending();
  }

  /**
   * Handles each scan result. A known address, or an inactive scan, only refreshes RSSI. Otherwise
   * the advertisement decides the path: supid in service data (ANDROID), supid as local name
   * (IOS), or a connectable device with manufacturer id 76, which is queued so its supid can be
   * read over a connection.
   */
  @Override
  public void c(h peripheral,
                ScanResult scanResult) {
    p.k.b.g_2.e(peripheral, "peripheral");
    p.k.b.g_2.e(scanResult, "scanResult");

    w.a.a.a_4.c("scan results ");

    BluetoothDevice scannedDevice = scanResult.getDevice();

    w.a.a.a_4.c("Checking for device validity "
        + (scannedDevice != null ? scannedDevice.getAddress() : null)
        + ' '
        + devices);
    // Stops at the first stored device with the same address. isDeviceValid stays true only for an
    // address not in the list.
    Iterator<BluetoothDeviceData> iteratorDevicesAddress = devices.iterator();
    boolean isDeviceValid = true;

    while (iteratorDevicesAddress.hasNext()) {
      BluetoothDeviceData address = iteratorDevicesAddress.next();
      String deviceAddress = address.deviceAddress;
      BluetoothDevice device = scanResult.getDevice();
      if (p.q.d.f(deviceAddress,
          device != null ? device.getAddress() : null, false, 2)) {
        w.a.a.a_4.c("MAC Address Matched");
        isDeviceValid = false;
        break;
      }

      StringBuilder macBuilder = ProfileUiUtils.newBuilder("MAC ");

      BluetoothDevice comparedDevice = scanResult.getDevice();

      w.a.a.a_4.c(macBuilder.append(address.deviceAddress)
          .append(" mac 2 ").append(comparedDevice != null ? comparedDevice.getAddress() : null)
          .toString());
    }

    w.a.a.a_4.f("BleScanningOperation");
    w.a.a.a_4.c(
        p.k.b.g_2.j("New scan result ", peripheral.l().value)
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
      // Only the first device with this address is updated. The listener hears only when that
      // entry already has a supid.
      for (BluetoothDeviceData device : devices) {
        String deviceBtAddress = device.deviceAddress;
        if (p.q.d.f(deviceBtAddress, deviceAddress, false, 2)) {
          w.a.a.a_4.c("MAC Address Matched");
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
      w.a.a.a_4.c(
          "mac already exists " + (resultDevice != null ? resultDevice.getAddress() : null) + " size"
      );
      return;
    }

    BluetoothDevice newDevice = scanResult.getDevice();
    w.a.a.a_4.c("device Address " + (newDevice != null ? newDevice.getAddress() : null) + ' ');
    w.a.a.a_4.c("start to extract data");
    ScanRecord scanRecord = scanResult.getScanRecord();
    p.k.b.g_2.c(scanRecord);
    w.a.a.a_4.c(p.k.b.g_2.j("serviceUuids not null : ", scanRecord
        .getServiceUuids()));
    scanRecord = scanResult.getScanRecord();
    p.k.b.g_2.c(scanRecord);

    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();

    // Only the first advertised service UUID is compared.
    if (p.k.b.g_2.a(serviceUuids != null ? serviceUuids.get(0) : null,
        new ParcelUuid(UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398")))) {
      byte[] supidWithZeroPointByteArray = null;

      w.a.a.a_4.c("128bit uuid matched");
      ScanRecord serviceRecord = scanResult.getScanRecord();

      if (serviceRecord != null) {
        Map<ParcelUuid, byte[]> serviceData = serviceRecord.getServiceData();

        if (serviceData != null) {
          // No service data under this UUID sends the result to the local-name path below.
          supidWithZeroPointByteArray = serviceData.get(new ParcelUuid(UUID.fromString("0000b81d-0000-1000-8000-00805f9b34fb")));
        }
      }

      w.a.a.a_4.c(p.k.b.g_2.j("Supid value ===> ", supidWithZeroPointByteArray));

      if (supidWithZeroPointByteArray != null) {
        w.a.a.a_4.f("ScanTest");
        w.a.a.a_4.c("supid " + supidWithZeroPointByteArray + " detected in foreground Android");

        String peripheralAddress = peripheral.h();

        p.k.b.g_2.d(peripheralAddress, "peripheral.address");
        int rssi = scanResult.getRssi();
        Charset charset = p.q.a.a;

        // Decoded with the shared charset and tagged ANDROID.
        addNewDevice(peripheralAddress, rssi, new String(supidWithZeroPointByteArray, charset), HardwareType.ANDROID);
      } else {
        BluetoothDevice namedDevice = scanResult.getDevice();
        String deviceName = namedDevice != null ? namedDevice.getName() : null;

        w.a.a.a_4.c(p.k.b.g_2.j("Local Name Supid value ===> ", deviceName));

        // A null or empty name carries no supid, so the result is dropped.
        boolean nameMissing = true;
        if (deviceName != null) {
          if (deviceName.length() != 0) {
            nameMissing = false;
          }
        }

        if (!nameMissing) {
          w.a.a.a_4.c("Local Name is not null");
          w.a.a.a_4.f("ScanTest");
          w.a.a.a_4.c("supid " + deviceName + " detected in foreground iOS");
          String peripheralAddress = peripheral.h();

          p.k.b.g_2.d(peripheralAddress, "peripheral.address");

          addNewDevice(peripheralAddress, scanResult.getRssi(), deviceName, HardwareType.IOS);
          // The supid is now known from the name, so the in-progress connection to this same
          // address gets the step resetConnection uses.
          String currentAddress = connectingAddress;
          if (currentAddress != null) {
            if (p.k.b.g_2.a(currentAddress, peripheral.h())) {
              k.l.a.b currentCentral = central;
              if (currentCentral != null) {
                currentCentral.g(currentAddress).b();
              }
            }
          }
        }
      }
    } else {
      ScanRecord manufacturerRecord = scanResult.getScanRecord();

      p.k.b.g_2.c(manufacturerRecord);

      w.a.a.a_4.c("manufacture data %s",
          manufacturerRecord.getManufacturerSpecificData().get(76));

      manufacturerRecord = scanResult.getScanRecord();

      p.k.b.g_2.c(manufacturerRecord);

      // Manufacturer data under id 76 marks an iPhone advertising without a local name
      boolean connectable;
      if (manufacturerRecord.getManufacturerSpecificData().get(76) != null) {
        w.a.a.a_4.c("Iphone without local name");
        connectable = scanResult.isConnectable();
      } else {
        connectable = false;
      }

      boolean shouldConnect;
      if (!connectable) {
        shouldConnect = false;
      } else {
        w.a.a.a_4.c("iOS Device");
        BluetoothDevice iosDevice = scanResult.getDevice();
        // Quick check outside the lock. The locked block repeats it and also compares against
        // connectingAddress.
        shouldConnect = !pendingAddresses.contains(iosDevice != null ? iosDevice.getAddress() : null);
      }

      if (shouldConnect) {
        String peripheralAddress = peripheral.h();

        p.k.b.g_2.d(peripheralAddress, "peripheral.address");
        // Same monitor as connectNextPending, so check-and-add and starting a connection cannot
        // interleave with the queue advancing from callbacks.
        synchronized (instance) {
          if (!pendingAddresses.contains(peripheralAddress)
              && !p.k.b.g_2.a(peripheralAddress, connectingAddress)) {
            pendingAddresses.add(peripheralAddress);
            w.a.a.a_4.f("ScanTest");
            w.a.a.a_4.c(p.k.b.g_2.j("Added iOS device to queue for connection: ", peripheralAddress));
            // Starts at once only when idle. Otherwise the address waits until a failure,
            // disconnect or scan failure calls connectNextPending.
            if (connectingAddress == null) {
              connectingAddress = pendingAddresses.poll();
              w.a.a.a_4.f("ScanTest");
              w.a.a.a_4.c(p.k.b.g_2.j("Connecting with iOS device: ", connectingAddress));
              k.l.a.b currentCentral = central;
              if (currentCentral != null) {
                String nextAddress = connectingAddress;
                p.k.b.g_2.c(nextAddress);
                h target = currentCentral.g(nextAddress);
                k.l.a.b connectingCentral = central;
                if (connectingCentral != null) {
                  connectingCentral.f(target, gattCallback);
                }
              }
            }
          } else if (pendingAddresses.contains(peripheralAddress)) {
            w.a.a.a_4.f("ScanTest");
            w.a.a.a_4.c(p.k.b.g_2.j("iOS device already in queue for connection: ", peripheralAddress));
          } else if (p.k.b.g_2.a(peripheralAddress, connectingAddress)) {
            w.a.a.a_4.f("ScanTest");
            w.a.a.a_4.c(p.k.b.g_2.j("iOS device is currently being connected to: ", peripheralAddress));
          }
        }
      }
    }
  }

  /**
   * A scan failure also advances the queue.
   */
  @Override
  public void d(ScanFailure scanFailure) {
    p.k.b.g_2.e(scanFailure, "scanFailure");

    connectNextPending();
  }

  /**
   * For a new supid, adds a device and reports it after it is in the list. For a known supid, the
   * first match takes the new address and RSSI, so a supid seen under another address updates its
   * entry instead of adding one.
   */
  public final void addNewDevice(String deviceAddress, int signal, String supidValue, HardwareType hardwareType) {
    w.a.a.a_4.f("ScanTest");

    StringBuilder message = (new StringBuilder()).append("addNewDevice called ").append(supidValue).append(' ');
    w.a.a.a_4.c(message.append(deviceAddress).toString());
    Iterator<BluetoothDeviceData> supidIterator = devices.iterator();
    boolean isNewSupid = true;

    while (supidIterator.hasNext()) {
      BluetoothDeviceData knownDevice = supidIterator.next();
      if (p.q.d.f(knownDevice.supidValue, supidValue, false, 2)) {
        w.a.a.a_4.c("suppid matched ");
        isNewSupid = false;
        break;
      }
    }

    if (isNewSupid) {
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

      w.a.a.a_4.f("ScanTest");
      w.a.a.a_4.c("Device Added");
    } else {
      w.a.a.a_4.f("ScanTest");
      w.a.a.a_4.c("RSSI updated");

      Integer rssi = signal;
      Iterator<BluetoothDeviceData> iterator = devices.iterator();
      while (iterator.hasNext()) {
        BluetoothDeviceData device = iterator.next();
        if (!p.q.d.f(device.supidValue, supidValue, false, 2)) {
          continue;
        }
        w.a.a.a_4.c("MAC Address Matched");
        device.signalStrength = rssi;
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

    w.a.a.a_4.c(p.k.b.g_2.j("Device data ", devices.size()));
  }

  /**
   * Drops the in-progress connection, if any, and always empties the queue. The central is kept.
   */
  public final void resetConnection() {
    w.a.a.a_4.f("ScanTest");
    w.a.a.a_4.c(p.k.b.g_2.j(" currentConnectingPeripheral  ", null));
    String address = connectingAddress;
    if (address != null) {
      k.l.a.b currentCentral = central;
      if (currentCentral != null) {
        currentCentral.g(address).b();
      }

      connectingAddress = null;
    }

    pendingAddresses.clear();
  }

  /**
   * Synchronized on the instance like the queue block in c. connectingAddress is cleared first, so
   * an empty queue leaves the scanner idle and the next queued iPhone starts at once.
   */
  public final synchronized void connectNextPending() {
    connectingAddress = null;
    if (pendingAddresses.peek() != null) {
      connectingAddress = pendingAddresses.poll();
      w.a.a.a_4.f("ScanTest");

      w.a.a.a_4.c(p.k.b.g_2.j("Connecting with iOS device: ", connectingAddress));
      k.l.a.b currentCentral = central;
      if (currentCentral != null) {
        String address = connectingAddress;
        p.k.b.g_2.c(address);
        h target = currentCentral.g(address);
        p.k.b.g_2.c(target);
        currentCentral.f(target, gattCallback);
      }
    }
  }

  /**
   * Stops the central immediately, unlike scheduleScanStop. scanActive is left unchanged.
   */
  public final void stopScanning() {
    w.a.a.a_4.f("BleScanningOperation");
    StringBuilder message = (new StringBuilder()).append("isScanStopTriggered to ").append(true);

    w.a.a.a_4.c(message.toString());
    scanStopTriggered = true;
    k.l.a.b currentCentral = central;

    if (currentCentral != null) {
      currentCentral.l();
    }

    central = null;
  }

  /**
   * Marks the scan inactive now, then posts ScanShutdownTask on the main thread 10000 ms later.
   * Removing before posting keeps at most one pending shutdown, so a second call restarts the full
   * delay.
   */
  public final void scheduleScanStop() {
    w.a.a.a_4.f("BleScanningOperation");

    StringBuilder message = (new StringBuilder()).append("Stop Scanning ").append(handler);

    w.a.a.a_4.c(message.toString());
    scanActive = false;
    if (handler == null) {
      // Created lazily on the main looper, so the shutdown always runs on the main thread.
      handler = new Handler(Looper.getMainLooper());
    }

    if (stopScanRunnable == null) {
      stopScanRunnable = ScanShutdownTask.instance;
    }

    Handler currentHandler = handler;
    if (currentHandler != null) {
      Runnable runnable = stopScanRunnable;
      p.k.b.g_2.c(runnable);
      currentHandler.removeCallbacks(runnable);
    }

    currentHandler = handler;

    if (currentHandler != null) {
      Runnable runnable = stopScanRunnable;

      p.k.b.g_2.c(runnable);
      currentHandler.postDelayed(runnable, 10000L);
    }
  }

  static {
    // Used for connections started from the queue. It finds and reads the supid characteristic,
    // records the result as an IOS device, then calls b on the peripheral.
    gattCallback = new q_2() {
      @Override
      public void a(h peripheral, byte[] value, BluetoothGattCharacteristic characteristic, GattStatus status) {
        p.k.b.g_2.e(peripheral, "peripheral");
        p.k.b.g_2.e(value, "value");
        p.k.b.g_2.e(characteristic, "characteristic");
        p.k.b.g_2.e(status, "status");
        // The supid comes from characteristic.getValue, not the value argument. With no value,
        // nothing is recorded.
        if (characteristic.getValue() != null) {
          byte[] characteristicValue = characteristic.getValue();
          p.k.b.g_2.d(characteristicValue, "characteristic.value");
          String supid = new String(characteristicValue, p.q.a.a);
          // A read carries no RSSI, so the fixed value -90 is stored as signal strength.
          BleScanner.instance.addNewDevice(peripheral.h(), -90, supid, HardwareType.IOS);
          w.a.a.a_4.f("ScanTest");
          w.a.a.a_4.c("supid " + supid + " detected in background " + peripheral.h() + ' ' + "value " + value);
        }

        // Reached after every read, with or without a value.
        peripheral.b();
      }

      @Override
      public void b(h peripheral) {
        p.k.b.g_2.e(peripheral, "peripheral");
        UUID serviceUuid = UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398");
        p.k.b.g_2.d(serviceUuid, "fromString(\"de94491d-f56a-4210-9f10-af5a03185398\")");
        BluetoothGatt gatt = peripheral.i;
        BluetoothGattService service = gatt != null ? peripheral.i.getService(serviceUuid) : null;
        BluetoothGattCharacteristic supidCharacteristic;
        if (service == null) {
          supidCharacteristic = null;
        } else {
          UUID characteristicUuid = UUID.fromString("728bcb02-f5ef-43ed-baa6-caed320cf7c3");
          p.k.b.g_2.d(characteristicUuid, "fromString(\"728bcb02-f5ef-43ed-baa6-caed320cf7c3\")");
          supidCharacteristic = service.getCharacteristic(characteristicUuid);
        }

        if (supidCharacteristic != null) {
          UUID readServiceUuid = UUID.fromString("de94491d-f56a-4210-9f10-af5a03185398");
          p.k.b.g_2.d(readServiceUuid, "fromString(\"de94491d-f56a-4210-9f10-af5a03185398\")");
          UUID readCharacteristicUuid = UUID.fromString("728bcb02-f5ef-43ed-baa6-caed320cf7c3");
          p.k.b.g_2.d(readCharacteristicUuid, "fromString(\"728bcb02-f5ef-43ed-baa6-caed320cf7c3\")");
          BluetoothGattService readService = peripheral.i != null ? peripheral.i.getService(readServiceUuid) : null;
          BluetoothGattCharacteristic characteristic = null;
          if (readService != null) {
            characteristic = readService.getCharacteristic(readCharacteristicUuid);
          }
          if (characteristic != null) {
            boolean notConnected = !(peripheral.i != null && peripheral.v == 2);
            if (notConnected) {
              r_2.a(6, h.a_4, "peripheral not connected");
            } else {
              // Bit 2 is the read flag named in the message. Without it the exception is thrown
              // inside this callback.
              if ((characteristic.getProperties() & 2) == 0) {
                String message = String.format("characteristic <%s> does not have read property", characteristic.getUuid());
                throw new IllegalArgumentException(message);
              }

              // Queue a read of the supid characteristic
              if (peripheral.h_3.add(new j_2(peripheral, characteristic))) {
                peripheral.m();
              } else {
                r_2.a(6, h.a_4, "could not enqueue read characteristic command");
              }
            }
          }
        } else {
          peripheral.b();
          w.a.a.a_4.f("ScanTest");
          w.a.a.a_4.c("Non acme Device found after connecting");
        }
      }
    };

    // Shared by all callbacks. pendingAddresses is a concurrent queue because c also reads it
    // outside the lock.
    devices = new ArrayList<BluetoothDeviceData>();
    pendingAddresses = new ConcurrentLinkedQueue<>();
  }
}
