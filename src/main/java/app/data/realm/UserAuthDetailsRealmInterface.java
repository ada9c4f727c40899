/*
 * Read access to the persisted auth fields: two token strings, a reactivation flag and the linked
 * profile.
 */
package app.data.realm;

import me.evtelor.app.data.network.model.UserProfileDetails;

public interface UserAuthDetailsRealmInterface {
    public String realmGet$evtelorAccessToken();
    public String realmGet$evtelorRefreshToken();
    public boolean realmGet$isReactivated();
    public UserProfileDetails realmGet$profile();
}
