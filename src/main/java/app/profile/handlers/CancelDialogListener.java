/*
 * Cancel handler for TwoButtonDialog that only dismisses the dialog; it holds no state, so one
 * shared INSTANCE serves every caller.
 */
package app.profile.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class CancelDialogListener implements ButtonClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.alertDialog.dismiss();
    }
}
