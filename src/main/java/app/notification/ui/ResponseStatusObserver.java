/*
 * Logs each status it receives and, on Status.SUCCESS, empties the activity's selectedIds
 * collection.
 */
package app.notification.ui;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.notification.NotificationListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseStatusObserver implements Observer {
    public final NotificationListActivity activity;

    public ResponseStatusObserver(NotificationListActivity notificationListActivity) {
        this.activity = notificationListActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationListActivity notificationListActivity = this.activity;
        Resource resource = (Resource) obj;
        int i = NotificationListActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
        // The emission is used without a null check, so a null Resource throws here before the
        // status test is reached.
        timber.log.Timber.d(Intrinsics.stringPlus("response : ", resource.getStatus()));
        if (Status.SUCCESS == resource.getStatus()) {
            // Any status other than SUCCESS leaves the selection as it is.
            notificationListActivity.selectedIds.clear();
        }
    }
}
