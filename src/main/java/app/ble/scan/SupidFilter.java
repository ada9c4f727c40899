package app.ble.scan;

import bluetooth.device.BluetoothDeviceData;
import java.util.function.Predicate;
import p.k.b.g_2;

/**
 * Selects devices whose supid matches the one given; any other element type fails the cast.
 */
public final class SupidFilter implements Predicate {

  public final String supid;

  @Override
  public final boolean test(Object obj) {
    var supid = this.supid;
    var it = (BluetoothDeviceData) obj;
    g_2.e(supid, "$supid");
    g_2.e(it, "it");
    return g_2.a(it.supidValue, supid);
  }

  public SupidFilter(String s) {
    super();
    this.supid = s;
  }
}
