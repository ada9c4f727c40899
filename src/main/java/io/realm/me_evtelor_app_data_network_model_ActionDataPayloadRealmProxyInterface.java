/*
 * Six read accessors: primitive reaction id, friends flag and page size, a raw RealmList of data,
 * and string page cursor and reaction subtype.
 */
package io.realm;

/**
 * The ActionDataPayload column getters that the model implements, under Realm's generated name.
 */
public interface me_evtelor_app_data_network_model_ActionDataPayloadRealmProxyInterface {
    int realmGet$messageReactionID();
    boolean realmGet$haveFriends();
    RealmList realmGet$data();
    int realmGet$pageSize();
    String realmGet$pageCursor();
    String realmGet$reactionSubType();
}
