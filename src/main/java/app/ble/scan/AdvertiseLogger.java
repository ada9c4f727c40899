/*
 * Logs the outcome of a Bluetooth LE advertising start through Timber: success as a fixed message,
 * failure with the platform error code. It also holds a shared adapter reference, a singleton
 * logger and a default callback.
 */
package app.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertiseLogger extends AdvertiseCallback {
  public static BluetoothAdapter adapter;
  public static final AdvertiseLogger instance = new AdvertiseLogger();
  /**
   * Anonymous subclass with no overrides, so every event falls through to AdvertiseCallback's
   * empty defaults and nothing is logged.
   */
  public static final AdvertiseCallback defaultCallback = new AdvertiseCallback() {
  };

  @Override
  public void onStartFailure(int i) {
    super.onStartFailure(i);

    timber.log.Timber.d(Intrinsics.stringPlus("advertisement failed error code ", i));
  }

  @Override
  public void onStartSuccess(AdvertiseSettings advertiseSettings) {
    super.onStartSuccess(advertiseSettings);

    timber.log.Timber.d("advertisement success");
  }
}
