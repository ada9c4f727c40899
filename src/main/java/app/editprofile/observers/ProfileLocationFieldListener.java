/*
 * Passes each edit of this profile field to the shared ViewUtils.onContentChanged helper, then
 * stores the text in the view model through setKnownLanguages. Clearing the field changes nothing
 * in the view model.
 */
package app.editprofile.observers;

import app.ble.scan.ViewUtils;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileLocationFieldListener implements ProfileEditField.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileLocationFieldListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentChanged(String content) {
        ViewUtils.onContentChanged(this, content);
        fragment.getViewModel().setKnownLanguages(content);
    }

    @Override
    public void onClear() {
        // ignore
    }
}
