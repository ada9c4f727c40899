/*
 * Dialog button listener tied to the profile link field. It dismisses the dialog when one is
 * passed, then hides the soft keyboard using the context of the link field's EditText.
 */
package app.profile.setup.listeners;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.ble.scan.ViewUtils;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.profileSetup.ProfileInfoFragment;

public final class ProfileLinkDialogCallback implements ButtonClickListener {
    public final ProfileInfoFragment fragment;

    public ProfileLinkDialogCallback(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override // app.ui.dialog.ButtonClickListener
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        ProfileInfoFragment profileInfoFragment = this.fragment;
        int defaultFlag = ProfileInfoFragment.initialIndex;
        // A null dialog only skips the dismiss, and the keyboard is still hidden.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
        View view = profileInfoFragment.getView();
        EditText editText = ((ProfileEditField) (view == null ? null : view.findViewById(R.id.setUpUserProfileLink))).getView();
        // If the field exposes no EditText there is no context to pass, so the keyboard is left as
        // it is.
        if (editText == null) {
            return;
        }
        Context context = editText.getContext();
        ViewUtils.hideSoftKeyboard(context);
    }
}
