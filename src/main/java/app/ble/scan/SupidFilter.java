/*
 * Predicate that matches BluetoothDeviceData entries whose supidValue equals the constructor's
 * supid, using null-safe equality. A null supid or argument fails checkNotNullParameter, and any
 * other type fails the cast.
 */
package app.ble.scan;

import bluetooth.device.BluetoothDeviceData;
import java.util.function.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class SupidFilter implements Predicate {

  public final String supid;

  @Override
  public final boolean test(Object obj) {
    var supid = this.supid;
    var it = (BluetoothDeviceData) obj;
    Intrinsics.checkNotNullParameter(supid, "$supid");
    Intrinsics.checkNotNullParameter(it, "it");
    return Intrinsics.areEqual(it.supidValue, supid);
  }

  public SupidFilter(String s) {
    super();
    this.supid = s;
  }
}
