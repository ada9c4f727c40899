/*
 * Two boxed read accessors, a Long sources and an Integer status; either may be null.
 */
package io.realm;

/**
 * The Relation column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_RelationRealmProxyInterface {
    Long realmGet$sources();
    Integer realmGet$status();
}
