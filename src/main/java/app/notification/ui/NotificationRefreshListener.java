/*
 * Pull-to-refresh handler that restarts the notification list from scratch. It clears the paging
 * flag and filterQuery, empties the shared notifications list, calls deleteSelected, requests a
 * reload and scrolls the RecyclerView back to the top.
 */
package app.notification.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ble.scan.ViewUtils;
import app.models.EndlessScrollListener;

import me.evtelor.app.R;
import me.evtelor.app.views.notification.NotificationListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationListActivity activity;

    public NotificationRefreshListener(NotificationListActivity notificationListActivity) {
        this.activity = notificationListActivity;
    }

    @Override
    public final void onRefresh() {
        NotificationListActivity notificationListActivity = this.activity;
        int i = NotificationListActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
        EndlessScrollListener endlessScrollListener = notificationListActivity.scrollListener;
        // If scrollListener was never set, the helper below throws before any state is reset, so
        // nothing is cleared.
        if (endlessScrollListener != null) {
            endlessScrollListener.setLoading(false);
            notificationListActivity.filterQuery = "";
            // Clearing must happen before loadNotifications, because NotificationListObserver
            // appends each page to this list instead of replacing it.
            notificationListActivity.notifications.clear();
            notificationListActivity.deleteSelected();
            notificationListActivity.loadNotifications(true);
            ViewUtils.scrollToTop((RecyclerView) notificationListActivity.findViewById(R.id.notificationListView));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
        throw null;
    }
}
