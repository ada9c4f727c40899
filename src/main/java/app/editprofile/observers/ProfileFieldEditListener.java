package app.editprofile.observers;

import app.ble.scan.ViewUtils;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * Content listener of a ProfileEditField.
 *
 * Used to store the text entered into the field as the user's school.
 *
 * @property fragment the EditProfileFragment that is the parent
 */
public final class ProfileFieldEditListener implements ProfileEditField.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileFieldEditListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onContentChanged(String content) {
        ViewUtils.log(this, content);

        EditProfileFragment fragment = this.fragment;
        fragment.getViewModel().setEducationalPlace(content);
    }
}
