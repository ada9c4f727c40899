/*
 * Stateless button listener that only dismisses the dialog it is given. LogoutSpan uses its single
 * INSTANCE for the Cancel button of the logout dialog.
 */
package app.profile.setup.listeners;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DismissDialogCallback implements ButtonClickListener {
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    @Override // app.ui.dialog.ButtonClickListener
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int defaultFlag = LogoutSpan.DEFAULT_FLAG;
        twoButtonDialog.dialog.dismiss();
    }
}
