/*
 * Ten read accessors. type is a boxed Integer and targetUserID a boxed Long, so both may be null,
 * while sourceUserID is a primitive long and hasAudio a primitive boolean.
 */
package io.realm;

/**
 * The ChatSchema column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_ChatSchemaRealmProxyInterface {
    String realmGet$version();
    String realmGet$timestamp();
    Integer realmGet$type();
    String realmGet$digest();
    int realmGet$id();
    long realmGet$sourceUserID();
    int realmGet$messageSubType();
    int realmGet$reaction();
    Long realmGet$targetUserID();
    boolean realmGet$hasAudio();
}
