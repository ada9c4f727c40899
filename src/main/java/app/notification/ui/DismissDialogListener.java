/*
 * Stateless button handler, reached through the shared INSTANCE, whose only effect is closing the
 * TwoButtonDialog passed in.
 */
package app.notification.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.notification.NotificationListActivity;

public final class DismissDialogListener implements ButtonClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int i = NotificationListActivity.DEFAULT;
        // With a null dialog the click does nothing, since closing it is the only step.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
