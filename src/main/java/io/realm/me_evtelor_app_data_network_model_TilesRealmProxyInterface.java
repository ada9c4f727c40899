/*
 * Four read accessors: a boxed Integer id that may be null, a liked flag, and localMediaURL and
 * url strings.
 */
package io.realm;

/**
 * The Tiles column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_TilesRealmProxyInterface {
    Integer realmGet$id();
    boolean realmGet$isLiked();
    String realmGet$localMediaURL();
    String realmGet$url();
}
