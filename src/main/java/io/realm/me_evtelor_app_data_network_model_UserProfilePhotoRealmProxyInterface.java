/*
 * Two read accessors: the photo's id and its linked URL object, which holds the size entries.
 */
package io.realm;

import me.evtelor.app.data.network.model.URL;

/**
 * Getters for an image record. The id is boxed, so it may be null.
 */
public interface me_evtelor_app_data_network_model_UserProfilePhotoRealmProxyInterface {

    Integer realmGet$id();

    URL realmGet$url();
}
