/*
 * Reacts to the result of a friend-request action for one notification. On status ordinal 0 it
 * rewrites that notification as an accepted request and moves it to the top of the activity's
 * list. Ordinals 4 and 8 do nothing, and any other status shows the error_msg_1 alert over the
 * notification list.
 */
package app.notification.ui;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.NotificationDetails;
import me.evtelor.app.enum_.Notification;
import me.evtelor.app.views.notification.NotificationListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FriendRequestResultObserver implements Observer {
    public final NotificationListActivity activity;
    public final NotificationDetails data;

    public FriendRequestResultObserver(NotificationListActivity notificationListActivity, NotificationDetails notificationDetails) {
        this.activity = notificationListActivity;
        this.data = notificationDetails;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationListActivity notificationListActivity = this.activity;
        NotificationDetails notificationDetails = this.data;
        Resource resource = (Resource) obj;
        int i = NotificationListActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
        Intrinsics.checkNotNullParameter(notificationDetails, "$d");
        // A null emission is ignored.
        if (resource != null) {
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 4 && ordinal != 8) {
                    String string = notificationListActivity.getResources().getString(R.string.error_msg_1);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.error_msg_1)");
                    AlertWindow.showSystemError(notificationListActivity, string, (RecyclerView) notificationListActivity.findViewById(R.id.notificationListView), 0, 8);
                    return;
                }
                return;
            } else if (notificationListActivity.adapter != null) {
                // remove drops only the first equal entry and its result is ignored, so an item
                // that was not in the list is still inserted at the front below.
                notificationListActivity.notifications.remove(notificationDetails);
                notificationDetails.setType(Notification.FRIEND_REQ_ACCEPTED.getTypeID());
                notificationDetails.setContent("is now your friend");
                // Inserting at index 0 before refreshAdapter puts the updated row first: a list of
                // [a, d, b] becomes [d, a, b].
                notificationListActivity.notifications.add(0, notificationDetails);
                notificationListActivity.refreshAdapter();
            }
        }
    }
}
