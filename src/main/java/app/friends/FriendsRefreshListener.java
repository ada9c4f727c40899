/*
 * Restarts the friends list from the first page on pull-to-refresh. It empties the stored cursor
 * in searchQuery and clears the endless-scroll loading flag. It then reloads by listMode with a
 * clearing load, using loadCommonFriends for 1 and observeFriends for 2, and finally applies
 * ViewUtils.setMaxScrollSnapVelocity to the list.
 */
package app.friends;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ble.scan.ViewUtils;
import app.models.EndlessScrollListener;

import me.evtelor.app.R;
import me.evtelor.app.views.friends.FriendsListActivity;

public final class FriendsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FriendsListActivity activity;

    @Override
    public final void onRefresh() {
        FriendsListActivity activity = this.activity;
        // The cursor must be emptied before the reload so the request starts from the first page
        // rather than continuing after the last one.
        activity.searchQuery = "";
        EndlessScrollListener endlessScrollListener = activity.endlessScrollListener;
        endlessScrollListener.setLoading(false);
        int listMode = activity.listMode;
        // Any other listMode reloads nothing, though the cursor and loading flag are still reset.
        if (listMode == 1) {
            activity.loadCommonFriends(true);
        } else if (listMode == 2) {
            activity.observeFriends(true);
        }
        ViewUtils.setMaxScrollSnapVelocity((RecyclerView) activity.findViewById(R.id.friendsList));
    }

    public FriendsRefreshListener(FriendsListActivity activity) {
        this.activity = activity;
    }
}
