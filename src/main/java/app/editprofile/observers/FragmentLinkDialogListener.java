/*
 * Dialog button listener for the edit profile fragment that dismisses the dialog and then hides
 * the soft keyboard, using the context of the profile link field's inner view.
 */
package app.editprofile.observers;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ble.scan.ViewUtils;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.customview.ProfileEditField;
import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * Dialog button listener that dismisses the dialog and hides the keyboard of the link field.
 *
 * @property fragment the attached EditProfileFragment
 */
public final class FragmentLinkDialogListener implements ButtonClickListener {
    public final EditProfileFragment fragment;

    public FragmentLinkDialogListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        Fragment fragment = this.fragment;
        // A null dialog is skipped, but the keyboard is still hidden.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
        View view = fragment.getView();
        // The fragment's view must exist and hold the userProfileLink field; with no view the
        // field is null and this line throws a NullPointerException.
        Context context = ((ProfileEditField) (view == null ? null : view.findViewById(R.id.userProfileLink))).getView()
                .getContext();
        ViewUtils.hideKeyboard(context);
    }
}
