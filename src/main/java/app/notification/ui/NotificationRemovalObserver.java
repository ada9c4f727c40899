/*
 * Removes one notification from the activity's list once a request for it reports Status.SUCCESS,
 * and redraws the adapter only if the list actually changed; every other status is ignored.
 */
package app.notification.ui;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.NotificationDetails;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.notification.NotificationListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRemovalObserver implements Observer {
    public final NotificationListActivity activity;
    public final NotificationDetails data;

    public NotificationRemovalObserver(NotificationListActivity notificationListActivity, NotificationDetails notificationDetails) {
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
        Intrinsics.checkNotNullParameter(notificationDetails, "$data");
        // The emission has no null check, so a null Resource throws here, and a null status would
        // throw at the switch.
        Status status = resource.getStatus();
        switch (status) {
            case SUCCESS:
                // remove matches by equals and drops only the first match; when nothing matched,
                // refreshAdapter is skipped.
                if (notificationListActivity.notifications.remove(notificationDetails)) {
                    notificationListActivity.refreshAdapter();
                }
                break;
            default:
                break;
        }
    }
}
