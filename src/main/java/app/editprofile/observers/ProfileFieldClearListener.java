/*
 * Listens to a profile edit field. Content changes go only to the shared
 * ViewUtils.onContentChanged helper, and clearing the field resets the view model's relationship
 * status to null.
 */
package app.editprofile.observers;

import app.ble.scan.ViewUtils;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileFieldClearListener implements ProfileEditField.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileFieldClearListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentChanged(String content) {
        ViewUtils.onContentChanged(this, content);
    }

    @Override
    public void onClear() {
        fragment.getViewModel().setRelationshipStatus(null);
    }
}
