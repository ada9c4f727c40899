/*
 * Button handler for the dialog shown after a successful username change. It dismisses the dialog,
 * then sends a back press to the activity to return to the previous screen.
 */
package app.accountsettings.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.accountsettings.ChangeUsernameFragment;

public final class UsernameSuccessCallback implements ButtonClickListener {
    public final ChangeUsernameFragment fragment;

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        dialog.dialog.dismiss();
        fragment.requireActivity().onBackPressed();
    }

    public UsernameSuccessCallback(ChangeUsernameFragment fragment) {
        this.fragment = fragment;
    }
}
