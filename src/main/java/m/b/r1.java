/*
 * Read-only accessor contract for a stored user profile, with identifiers, creation date, name
 * fields, bio, a UserProfilePhoto and free-text details; it declares no setters.
 */
package m.b;

import java.util.Date;

import me.evtelor.app.data.network.model.UserProfilePhoto;

public interface r1 {
    String realmGet$supid();
    Date realmGet$createdAt();
    String realmGet$fullName();

    long realmGet$userUID();

    String realmGet$initials();

    String realmGet$username();

    String realmGet$bio();

    UserProfilePhoto realmGet$profilePhoto();

    String realmGet$link();
    String realmGet$hometown();
    String realmGet$university();
    String realmGet$languages();
    String realmGet$work();
    String realmGet$relationship();

}
