package app.editprofile.observers;

import app.ble.scan.ViewUtils;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * Content listener of a ProfileEditField.
 *
 * Used to store the text entered into the field as the user's home town.
 *
 * @property fragment the EditProfileFragment that is the parent
 */
public final class ProfileFieldSaveListener implements ProfileEditField.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileFieldSaveListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onContentChanged(String content) {
        ViewUtils.log(this, content);

        EditProfileFragment fragment = this.fragment;
        fragment.getViewModel().setUserHomeTown(content);
    }
}
