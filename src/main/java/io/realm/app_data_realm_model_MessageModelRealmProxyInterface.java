/*
 * A single read accessor for the message content string.
 */
package io.realm;

/**
 * Exposes only the messageContent getter.
 */
public interface app_data_realm_model_MessageModelRealmProxyInterface {

    String realmGet$messageContent();
}
