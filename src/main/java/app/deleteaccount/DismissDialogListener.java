/*
 * Shared stateless listener that only dismisses the dialog it is given. DeleteAccountClickListener
 * puts it on the Cancel button of the deletion dialog.
 */
package app.deleteaccount;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

public final class DismissDialogListener implements ButtonClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        buttonDialog.dialog.dismiss();
    }
}
