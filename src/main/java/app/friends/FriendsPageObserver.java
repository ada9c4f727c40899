/*
 * Applies a page of friends to the list activity, keeping the swipe-refresh spinner, the
 * endless-scroll flag and the adapter contents in step. Ordinal 0 carries data, 1 shows the list,
 * 4 only settles the loading state, and 8 shows a loading view unless the spinner is already up.
 * Any other ordinal shows a generic error. A non-empty page creates the adapter, or replaces or
 * appends rows according to clearExisting, and then stores the next cursor in searchQuery.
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

public final class FriendsPageObserver implements Observer {
    public final FriendsListActivity activity;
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
                        // Errors stop the spinner and clear the endless-scroll flag as well as
                        // showing the message.
                        if (ordinal != 8) {
                            ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                            String errorMessage = activity.getResources().getString(R.string.error_msg_1);
                            AlertWindow.showSystemError(activity, errorMessage,
                                    (RecyclerView) activity.findViewById(R.id.friendsList), 0, 8);
                            activity.endlessScrollListener.setLoading(false);
                        } else {
                            // During a pull-to-refresh the swipe spinner already shows progress,
                            // so the full loading view is skipped.
                            if (!((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).isRefreshing()) {
                                activity.showLoading();
                            }
                            timber.log.Timber.d("Loading");
                        }
                    } else {
                        ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                        activity.endlessScrollListener.setLoading(false);
                    }
                } else {
                    ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                    activity.showFriendsList();
                    activity.endlessScrollListener.setLoading(false);
                }
            } else {
                timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                logger.d("=== Success ===");
                // Null data shows the empty state only, leaving the spinner, the loading flag and
                // the cursor untouched.
                if (resource.getData() == null) {
                    activity.showEmptyState();
                } else if (((FriendsResponse) resource.getData()).getData().getItem() != null
                        && ((FriendsResponse) resource.getData()).getData().getItem().size() > 0) {
                    activity.hideEmptyState();
                    logger.d("show friends list");
                    if (activity.friendsAdapter == null) {
                        activity.friendsAdapter = new FriendsAdapter(activity,
                                ((FriendsResponse) resource.getData()).getData().getItem(), activity);
                        ((RecyclerView) activity.findViewById(R.id.friendsList)).setAdapter(activity.friendsAdapter);
                    } else {
                        timber.log.Timber.tag("ListAdaps");
                        logger.d("Should clear " + clearExisting);
                        // True replaces the rows with this page; false adds its items after the
                        // existing ones.
                        if (clearExisting) {
                            FriendsAdapter adapter = activity.friendsAdapter;
                            if (adapter != null) {
                                adapter.replaceFriends((FriendsResponse) resource.getData());
                            }
                        } else {
                            FriendsAdapter adapter = activity.friendsAdapter;
                            if (adapter != null) {
                                adapter.appendFriends(((FriendsResponse) resource.getData()).getData().getItem());
                            }
                        }
                    }
                    ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                    // The cursor advances only for non-empty pages, so an empty page keeps the
                    // previous cursor.
                    activity.searchQuery = ((FriendsResponse) resource.getData()).getData().getNextCursor();
                    activity.endlessScrollListener.setLoading(false);
                } else {
                    ((SwipeRefreshLayout) activity.findViewById(R.id.friendsListSwipeLayout)).setRefreshing(false);
                    // An empty page stops the spinner but leaves the endless-scroll loading flag
                    // as it was.
                    activity.showEmptyState();
                }
            }
        }
    }

    public FriendsPageObserver(FriendsListActivity activity, boolean clearExisting) {
        this.activity = activity;
        this.clearExisting = clearExisting;
    }
}
