/*
 * Declares read accessors for a number, display name, creation date, initials, supid and user UID.
 */
package app.data.realm;

import java.util.Date;

public interface ThreadPageCursorRealmFields {
    int getNumber();

    String getDisplayName();

    Date realmGet$createdAt();

    String realmGet$initials();

    String realmGet$supid();

    long realmGet$userUID();
}
