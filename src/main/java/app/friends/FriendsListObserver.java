/*
 * Renders a friends-list result that always replaces the current rows, branching on the status
 * ordinal. Ordinal 0 shows the data, 1 shows the list, 8 shows loading, 4 is ignored, and any
 * other ordinal shows a generic error over the list. Unlike the paging observers, it never touches
 * the swipe spinner, the endless-scroll flag or the next cursor.
 */
package app.friends;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.views.friends.FriendsListActivity;

public final class FriendsListObserver implements Observer {
    public final FriendsListActivity activity;

    @Override
    public final void onChanged(Object o) {
        FriendsListActivity activity = this.activity;
        Resource resource = (Resource) o;
        if (resource != null) {
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 4) {
                        if (ordinal != 8) {
                            String errorMessage = activity.getResources().getString(R.string.error_msg_1);
                            AlertWindow.showSystemError(activity, errorMessage,
                                    (RecyclerView) activity.findViewById(R.id.friendsList), 0, 8);
                        } else {
                            activity.showLoading();
                            timber.log.Timber.d("Loading");
                        }
                    }
                } else {
                    activity.showFriendsList();
                }
            } else if (resource.getData() == null) {
                activity.showEmptyState();
            } else {
                // A null or empty item list shows the empty state but still reaches the adapter
                // below, so existing rows are replaced by the empty page.
                if (((FriendsResponse) resource.getData()).getData().getItem() != null
                        && ((FriendsResponse) resource.getData()).getData().getItem().size() > 0) {
                    activity.hideEmptyState();
                } else {
                    activity.showEmptyState();
                }
                timber.log.Timber.d("initialPageSize " + activity.pageSize);
                FriendsAdapter adapter = activity.friendsAdapter;
                // The first result builds and attaches the adapter; later results pass the whole
                // response to replaceFriends.
                if (adapter == null) {
                    activity.friendsAdapter = new FriendsAdapter(activity,
                            ((FriendsResponse) resource.getData()).getData().getItem(), activity);
                    ((RecyclerView) activity.findViewById(R.id.friendsList)).setAdapter(activity.friendsAdapter);
                } else {
                    adapter.replaceFriends((FriendsResponse) resource.getData());
                }
            }
        }
    }

    public FriendsListObserver(FriendsListActivity activity) {
        this.activity = activity;
    }
}
