/*
 * Forwards each edit of the profile bio view to the edit-profile view model through setUserBio, so
 * the view model always holds the latest bio text.
 */
package app.editprofile.observers;

import me.evtelor.app.customview.ProfileBioView;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileBioListener implements ProfileBioView.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileBioListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentChanged(String content) {
        fragment.getViewModel().setUserBio(content);
    }
}
