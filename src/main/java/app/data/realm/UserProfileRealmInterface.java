/*
 * Declares a single read accessor that returns the linked Data details object.
 */
package app.data.realm;

import me.evtelor.app.data.network.model.Data;

public interface UserProfileRealmInterface {
    Data realmGet$details();
}
