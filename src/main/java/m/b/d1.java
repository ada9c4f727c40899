/*
 * Read accessors for the four stored Data fields, implemented by the c1 proxy.
 */
package m.b;

import me.evtelor.app.data.network.model.Relation;
import me.evtelor.app.data.network.model.UserProfileDetails;
import me.evtelor.app.data.network.model.UserProfilePhoto;

public interface d1 {
  c0<UserProfilePhoto> realmGet$tiles();

  UserProfileDetails realmGet$profile();

  Relation realmGet$relation();

  Integer realmGet$commonFriends();
}
