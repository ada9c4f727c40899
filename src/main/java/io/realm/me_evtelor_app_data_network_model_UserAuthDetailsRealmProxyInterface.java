/*
 * Four read accessors: the access and refresh token strings, a primitive reactivation flag, and
 * the linked profile details.
 */
package io.realm;

import me.evtelor.app.data.network.model.UserProfileDetails;

/**
 * Getters only. UserAuthDetailsRealmProxy implements these and also overrides the matching
 * setters.
 */
public interface me_evtelor_app_data_network_model_UserAuthDetailsRealmProxyInterface {
    public String realmGet$evtelorAccessToken();
    public String realmGet$evtelorRefreshToken();
    public boolean realmGet$isReactivated();
    public UserProfileDetails realmGet$profile();
}
