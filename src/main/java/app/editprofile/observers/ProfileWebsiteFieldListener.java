/*
 * Passes each edit of this profile field to the shared ViewUtils.onContentChanged helper, then
 * stores the text through the view model's setUserLink. Clearing the field leaves the stored value
 * as it is.
 */
package app.editprofile.observers;

import app.ble.scan.ViewUtils;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileWebsiteFieldListener implements ProfileEditField.ContentListener {
    public final EditProfileFragment fragment;

    public ProfileWebsiteFieldListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentChanged(String content) {
        ViewUtils.onContentChanged(this, content);
        fragment.getViewModel().setUserLink(content);
    }

    @Override
    public void onClear() {
        // ignore
    }
}
