/*
 * One read accessor returning the linked Data record with its tiles, profile, relation and common
 * friends.
 */
package io.realm;

import me.evtelor.app.data.network.model.Data;

/**
 * Accessor for the linked Data. The proxy returns null when no link is set.
 */
public interface me_evtelor_app_data_network_model_UserProfileRealmProxyInterface {
    Data realmGet$details();
}
