/*
 * Button handler for a TwoButtonDialog that closes the dialog and then asks the notification
 * activity to mark the captured notification as read.
 */
package app.notification.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.data.network.model.NotificationDetails;
import me.evtelor.app.views.notification.NotificationListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDialogListener implements ButtonClickListener {
    public final NotificationListActivity activity;
    public final NotificationDetails data;

    public DeleteDialogListener(NotificationListActivity notificationListActivity, NotificationDetails notificationDetails) {
        this.activity = notificationListActivity;
        this.data = notificationDetails;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        NotificationListActivity notificationListActivity = this.activity;
        NotificationDetails notificationDetails = this.data;
        int i = NotificationListActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        // A null dialog only skips the dismiss step; markAsRead below still runs.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
        // This runs after dismiss, so the dialog is already closed while markAsRead works; a null
        // activity or item would have thrown at the checks above.
        notificationListActivity.markAsRead(notificationDetails);
    }
}
