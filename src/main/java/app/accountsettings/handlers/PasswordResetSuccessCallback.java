/*
 * Button handler for the dialog shown after a successful password change. It dismisses the dialog,
 * then sends a back press to the activity to return to the previous screen.
 */
package app.accountsettings.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.accountsettings.PasswordResetFragment;

public final class PasswordResetSuccessCallback implements ButtonClickListener {
    public final PasswordResetFragment fragment;

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        dialog.dialog.dismiss();
        fragment.requireActivity().onBackPressed();
    }

    public PasswordResetSuccessCallback(PasswordResetFragment fragment) {
        this.fragment = fragment;
    }
}
