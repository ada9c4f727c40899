/*
 * Three read accessors returning the large, medium and small entries as strings.
 */
package io.realm;

/**
 * The URL column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_URLRealmProxyInterface {
    String realmGet$large();
    String realmGet$medium();
    String realmGet$small();
}
