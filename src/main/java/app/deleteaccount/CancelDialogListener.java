/*
 * Shared stateless listener that only dismisses the dialog it is given. DeactivateAccountSpan puts
 * it on its Cancel button, so cancelling sends no request.
 */
package app.deleteaccount;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

public final class CancelDialogListener implements ButtonClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        buttonDialog.dialog.dismiss();
    }
}
