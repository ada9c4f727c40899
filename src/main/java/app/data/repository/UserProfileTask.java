/*
 * Writes the UserProfile captured at construction into a UserProfileRepository's userProfileData
 * when run. The executor that runs it decides the thread, and a null profile is stored unchanged.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.UserProfile;

public final class UserProfileTask
implements Runnable {
    public final UserProfile item;
    public final UserProfileRepository owner;

    public UserProfileTask(UserProfileRepository userProfileRepository, UserProfile userProfile) {
        this.owner = userProfileRepository;
        this.item = userProfile;
    }

    @Override
    public final void run() {
        UserProfileRepository userProfileRepository = this.owner;
        UserProfile userProfile = this.item;
        userProfileRepository.userProfileData.setValue(userProfile);
    }
}
