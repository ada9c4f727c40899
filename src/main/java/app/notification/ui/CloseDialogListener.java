/*
 * Stateless button handler, shared through INSTANCE, that only closes the TwoButtonDialog it is
 * given.
 */
package app.notification.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.notification.NotificationListActivity;

public final class CloseDialogListener implements ButtonClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int i = NotificationListActivity.DEFAULT;
        // A null dialog is skipped, so the click then has no effect at all.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
