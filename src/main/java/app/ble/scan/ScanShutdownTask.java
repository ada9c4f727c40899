/*
 * Runnable that scheduleScanStop posts to the main looper after ten seconds. It closes the shared
 * central manager, sets BleScanner.central to null so later code sees no manager, and sets
 * scanStopTriggered.
 */
package app.ble.scan;

public final class ScanShutdownTask implements Runnable {
  public static final ScanShutdownTask instance = new ScanShutdownTask();

  @Override
  public final void run() {
    BleScanner scanner = BleScanner.instance;

    timber.log.Timber.tag("BleScanningOperation");

    timber.log.Timber.d("stop scan runnable");
    com.welie.blessed.BluetoothCentralManager central = BleScanner.central;
    if (central != null) {
      central.close();
    }
    BleScanner.central = null;
    BleScanner.scanStopTriggered = true;
  }
}
