/*
 * Ends a scan session: scheduleScanStop stops new-device handling and schedules the shutdown, then
 * resetConnection cancels the active connection and empties the queue.
 */
package app.ble.scan;

public final class ScanStopTask implements Runnable {
  public static final ScanStopTask instance = new ScanStopTask();

  @Override
  public final void run() {
    timber.log.Timber.tag("BleScanningOperation");

    timber.log.Timber.d("stop scan runnable");

    BleScanner.instance.scheduleScanStop();
    BleScanner.instance.resetConnection();
  }
}
