/*
 * Declares reads of an int thread ID and a next-page cursor string.
 */
package app.data.realm;

public interface ThreadPageCursorDetailsRealmInterface {
    int realmGet$threadID();

    String getNextPageCursor();
}
