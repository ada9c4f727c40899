/*
 * Getters for a user record: number, display name, creation date, initials, supid and a primitive
 * long userUID.
 */
package io.realm;

import java.util.Date;

/**
 * Read-only view of a thread page cursor: getters only, no setters.
 */
public interface app_data_realm_model_UserProfile2RealmProxyInterface {
    int getNumber();

    String getDisplayName();

    Date realmGet$createdAt();

    String realmGet$initials();

    String realmGet$supid();

    long realmGet$userUID();
}
