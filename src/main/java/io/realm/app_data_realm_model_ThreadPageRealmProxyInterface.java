/*
 * Two accessors: a primitive int thread id and the next page cursor string.
 */
package io.realm;

/**
 * Accessors for threadID and nextPageCursor, the two ThreadPageCursorDetails fields.
 */
public interface app_data_realm_model_ThreadPageRealmProxyInterface {
    int realmGet$threadID();

    String getNextPageCursor();
}
