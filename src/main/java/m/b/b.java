/*
 * Works as a shared-realm initialization callback: onInit wraps the native realm in a new y and
 * passes it to the stored callback a.
 */
package m.b;

import io.realm.internal.OsSharedRealm;

public class b implements OsSharedRealm.InitializationCallback {

  public final y.a a;
  public final a b;

  public b(a realm, y.a callback) {
    this.b = realm;
    this.a = callback;
  }

  @Override
  public void onInit(OsSharedRealm sharedRealm) {
    y realm = new y(sharedRealm);
    a.a(realm);
  }
}
