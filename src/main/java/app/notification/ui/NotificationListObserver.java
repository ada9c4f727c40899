/*
 * Applies each status of a notification-page request to NotificationListActivity. Ordinal 0
 * chooses between the empty state and the list, appends the page's items to the activity's
 * notifications, stores the next cursor and refreshes the adapter. Ordinals 1, 4 and any unknown
 * ordinal stop the pull-to-refresh spinner, and ordinal 8 may show the shimmer. Every branch
 * except ordinal 8 and the no-payload case clears the scroll listener's loading flag, so
 * scrollListener must be set before the first emission.
 */
package app.notification.ui;

import android.widget.FrameLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.models.EndlessScrollListener;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.NotificationListResponse;
import me.evtelor.app.views.notification.NotificationListActivity;
import me.evtelor.app.views.states.AppStateFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationListObserver implements Observer {
    public final NotificationListActivity activity;
    /**
     * Decides whether ordinal 8 may replace the list with the shimmer; false leaves the views as
     * they are.
     */
    public final boolean showLoading;

    public NotificationListObserver(NotificationListActivity notificationListActivity, boolean showLoading) {
        this.activity = notificationListActivity;
        this.showLoading = showLoading;
    }

    @Override
    public final void onChanged(Object obj) {
        NotificationListActivity notificationListActivity = this.activity;
        boolean showLoading = this.showLoading;
        Resource resource = (Resource) obj;
        int i = NotificationListActivity.DEFAULT;
        Intrinsics.checkNotNullParameter(notificationListActivity, "this$0");
        // A null emission is ignored.
        if (resource != null) {
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                // With no payload the empty state is shown and the method returns early, leaving
                // the spinner and the loading flag as they were.
                if (resource.getData() == null) {
                    notificationListActivity.showEmptyState();
                    return;
                }
                // A null or empty item list counts as empty. One or more items shows the list,
                // sets the RecyclerView to VISIBLE (0) and sets the empty-message container to
                // GONE (8).
                if (((NotificationListResponse) resource.getData()).getData().getItems() == null || ((NotificationListResponse) resource.getData()).getData().getItems().size() <= 0) {
                    notificationListActivity.showEmptyState();
                } else {
                    notificationListActivity.showNotificationList();
                    ((RecyclerView) notificationListActivity.findViewById(R.id.notificationListView)).setVisibility(0);
                    ((FrameLayout) notificationListActivity.findViewById(R.id.emptyMessageContainer)).setVisibility(8);
                    // The empty-state fragment is removed only if one was added; the activity's
                    // field is not cleared here and keeps pointing at the removed fragment.
                    if (notificationListActivity.emptyStateFragment != null) {
                        androidx.fragment.app.FragmentTransaction transaction = notificationListActivity.getSupportFragmentManager().beginTransaction();
                        AppStateFragment appStateFragment = notificationListActivity.emptyStateFragment;
                        Intrinsics.checkNotNull(appStateFragment);
                        transaction.remove(appStateFragment);
                        transaction.commit();
                    }
                }
                // Items are appended to whatever the list already holds, so a fresh load needs the
                // list cleared first, as NotificationRefreshListener does: a page of 10 on top of
                // 20 entries gives 30.
                if (((NotificationListResponse) resource.getData()).getData().getItems() != null) {
                    notificationListActivity.notifications.addAll(((NotificationListResponse) resource.getData()).getData().getItems());
                }
                // filterQuery takes the response's next cursor even when the page held no items.
                notificationListActivity.filterQuery = ((NotificationListResponse) resource.getData()).getData().getNextCursor();
                notificationListActivity.refreshAdapter();
                ((SwipeRefreshLayout) notificationListActivity.findViewById(R.id.swipeRefreshNotification)).setRefreshing(false);
                // If the scroll listener is missing, the Kotlin helper below throws
                // UninitializedPropertyAccessException, and the throw null after it is never
                // reached.
                EndlessScrollListener endlessScrollListener = notificationListActivity.scrollListener;
                if (endlessScrollListener != null) {
                    endlessScrollListener.setLoading(false);
                    timber.log.Timber.d("Show data==> ");
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                throw null;
            } else if (ordinal == 1) {
                ((SwipeRefreshLayout) notificationListActivity.findViewById(R.id.swipeRefreshNotification)).setRefreshing(false);
                // For ordinal 1 the spinner was stopped on the line above. This branch shows the
                // list and clears the loading flag, leaving the items and filterQuery unchanged.
                notificationListActivity.showNotificationList();
                EndlessScrollListener endlessScrollListener2 = notificationListActivity.scrollListener;
                if (endlessScrollListener2 != null) {
                    endlessScrollListener2.setLoading(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
            } else if (ordinal == 4) {
                ((SwipeRefreshLayout) notificationListActivity.findViewById(R.id.swipeRefreshNotification)).setRefreshing(false);
                // Ordinal 4 only stops the spinner and clears the loading flag; the visible views
                // stay as they were.
                EndlessScrollListener endlessScrollListener3 = notificationListActivity.scrollListener;
                if (endlessScrollListener3 != null) {
                    endlessScrollListener3.setLoading(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
            } else if (ordinal != 8) {
                ((SwipeRefreshLayout) notificationListActivity.findViewById(R.id.swipeRefreshNotification)).setRefreshing(false);
                // Any ordinal other than 0, 1, 4 and 8 stops the spinner, shows the error_msg_1
                // text through AlertWindow anchored on the notification list, and then clears the
                // loading flag.
                String string = notificationListActivity.getResources().getString(R.string.error_msg_1);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.error_msg_1)");
                AlertWindow.showSystemError(notificationListActivity, string, (RecyclerView) notificationListActivity.findViewById(R.id.notificationListView), 0, 8);
                EndlessScrollListener endlessScrollListener4 = notificationListActivity.scrollListener;
                if (endlessScrollListener4 != null) {
                    endlessScrollListener4.setLoading(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
            } else {
                // The shimmer is shown only when no pull-to-refresh is already running.
                if (!((SwipeRefreshLayout) notificationListActivity.findViewById(R.id.swipeRefreshNotification)).isRefreshing()) {
                    // In this ordinal 8 branch the spinner keeps running and the loading flag is
                    // untouched. With showLoading true the shimmer becomes VISIBLE and both the
                    // list and the empty container go GONE; otherwise nothing changes.
                    if (showLoading) {
                        notificationListActivity.findViewById(R.id.notificationShimmer).setVisibility(0);
                        ((RecyclerView) notificationListActivity.findViewById(R.id.notificationListView)).setVisibility(8);
                        ((FrameLayout) notificationListActivity.findViewById(R.id.emptyMessageContainer)).setVisibility(8);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
