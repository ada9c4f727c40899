/*
 * Seven read accessors; targetID alone is a boxed Long that may be null, while the ids and types
 * are primitive ints.
 */
package io.realm;

/**
 * Getters for the seven ChatThreadData columns that q0 implements.
 */
public interface app_data_realm_model_MessageInfoRealmProxyInterface {

    String realmGet$version();
    String realmGet$timestamp();
    int realmGet$messageID();
    int realmGet$sourceID();
    Long realmGet$targetID();
    int realmGet$messageSubType();
    int realmGet$messageReactionID();
}
