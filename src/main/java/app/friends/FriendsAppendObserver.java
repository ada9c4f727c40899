/*
 * Applies each friends-page result to the list activity, branching on the status ordinal. Ordinal
 * 0 with data fills or extends the adapter, 1 shows the list, 4 only ends loading, and 8 shows a
 * loading view unless a swipe refresh is already showing. Any other ordinal shows a generic error
 * over the list. A data result also stops the swipe spinner, clears the endless-scroll loading
 * flag and stores the response's next cursor in searchQuery for the following request.
 */
package app.friends;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.views.friends.FriendsListActivity;

public final class FriendsAppendObserver implements Observer {
    public final FriendsListActivity activity;
    /**
     * Once an adapter exists, true makes a data result replace the adapter's rows instead of
     * appending to them.
     */
    public final boolean clearExisting;

    @Override
    public final void onChanged(Object o) {
        FriendsListActivity activity = this.activity;
        boolean clearExisting = this.clearExisting;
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
                            // An error also clears the endless-scroll loading flag, so the flag is
                            // not left set after a failed page.
                            activity.endlessScrollListener.setLoading(false);
                        } else {
                            if (!((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).isRefreshing()) {
                                activity.showLoading();
                            }
                            timber.log.Timber.d("Loading");
                        }
                    } else {
                        activity.endlessScrollListener.setLoading(false);
                    }
                } else {
                    activity.showFriendsList();
                    activity.endlessScrollListener.setLoading(false);
                }
            } else if (resource.getData() != null) {
                if (((FriendsResponse) resource.getData()).getData().getItem() != null
                        && ((FriendsResponse) resource.getData()).getData().getItem().size() > 0) {
                    activity.hideEmptyState();
                } else {
                    activity.showEmptyState();
                }
                FriendsAdapter adapter = activity.friendsAdapter;
                // The first data result creates the adapter and attaches it to the list, whatever
                // clearExisting is.
                if (adapter == null) {
                    activity.friendsAdapter = new FriendsAdapter(activity,
                            ((FriendsResponse) resource.getData()).getData().getItem(), activity);
                    ((RecyclerView) activity.findViewById(R.id.friendsList)).setAdapter(activity.friendsAdapter);
                } else if (clearExisting) {
                    adapter.replaceFriends((FriendsResponse) resource.getData());
                } else if (((FriendsResponse) resource.getData()).getData().getItem() != null) {
                    adapter.appendFriends(((FriendsResponse) resource.getData()).getData().getItem());
                }
                ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                activity.endlessScrollListener.setLoading(false);
                // The saved cursor is what FriendsRefreshListener empties before a pull-to-refresh
                // reload.
                activity.searchQuery = ((FriendsResponse) resource.getData()).getData().getNextCursor();
            }
        }
    }

    public FriendsAppendObserver(FriendsListActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }
}
