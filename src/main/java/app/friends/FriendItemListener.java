/*
 * Callback contract through which a friend list row reports that a profile was changed or opened.
 */
package app.friends;

import me.evtelor.app.data.network.model.UserProfileDetails;

public interface FriendItemListener {
    void onProfileChanged(UserProfileDetails userProfileDetails);

    void onProfileOpened(UserProfileDetails userProfileDetails);
}
