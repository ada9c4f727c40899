package app.ble.scan;

/**
 * Delayed end of a scan: stops the central, drops it and marks the stop as triggered.
 */
public final class ScanShutdownTask implements Runnable {
  public static final ScanShutdownTask instance = new ScanShutdownTask();

  @Override
  public final void run() {
    BleScanner scanner = BleScanner.instance;

    w.a.a.a_4.f("BleScanningOperation");

    w.a.a.a_4.c("stop scan runnable");
    k.l.a.b central = BleScanner.central;
    if (central != null) {
      central.l();
    }
    BleScanner.central = null;
    BleScanner.scanStopTriggered = true;
  }
}
