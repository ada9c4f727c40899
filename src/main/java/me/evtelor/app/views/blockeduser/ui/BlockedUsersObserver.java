/*
 * Reacts to each Resource emitted while loading blocked users, branching on the status ordinal to
 * drive the swipe-refresh spinner, the shimmer, the list, the empty state and the activity's
 * paging scroll listener. On the ordinal marked as success it appends the page's profiles to the
 * adapter, copies them into blockedProfiles and stores the next cursor that
 * BlockedUsersScrollListener reads to decide whether more pages exist. Ordinals 1 and 4 and the
 * error branch clear the scroll listener's loading flag so a later scroll can ask again; any
 * ordinal not matched falls into the error branch and shows a system alert.
 */
package me.evtelor.app.views.blockeduser.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

import app.models.EndlessScrollListener;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.FriendsResponse;
import me.evtelor.app.data.network.model.Profile;
import me.evtelor.app.views.blockeduser.BlockedUserActivity;
import me.evtelor.app.views.states.AppStateFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedUsersObserver implements Observer {
    public final BlockedUserActivity activity;
    /**
     * Fixed for the life of this observer; when true, a loading status swaps the list for the
     * shimmer.
     */
    public final boolean showShimmer;

    public BlockedUsersObserver(final BlockedUserActivity activity, final boolean showShimmer) {
        this.activity = activity;
        this.showShimmer = showShimmer;
    }

    @Override
    public final void onChanged(Object obj) {
        final BlockedUserActivity activity = this.activity;
        boolean showShimmer = this.showShimmer;
        Resource resource = (Resource)obj;
        int defaultPosition = BlockedUserActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission changes nothing.
        if (resource != null) {
            final int ordinal = resource.getStatus().ordinal();
            // Stops the spinner, shows the list and clears the paging flag, without touching the
            // adapter's data.
            if (ordinal == 1) {
                SwipeRefreshLayout blockedListRefreshLayout = activity.findViewById(R.id.blockedListRefreshLayout);
                blockedListRefreshLayout.setRefreshing(false);
                activity.showList();
                EndlessScrollListener endlessRecyclerViewScrollListener = activity.endlessRecyclerViewScrollListener;
                if (endlessRecyclerViewScrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
                endlessRecyclerViewScrollListener.setLoading(false);
            } else if (ordinal == 8) { //Loading
                SwipeRefreshLayout blockedListRefreshLayout = activity.findViewById(R.id.blockedListRefreshLayout);
                // The shimmer replaces the list only on a load started with showShimmer, and only
                // while the layout is not refreshing.
                if (!blockedListRefreshLayout.isRefreshing()) {
                    if (showShimmer) {
                        View blockedUserShimmer = activity.findViewById(R.id.blockedUserShimmer);
                        // 0 and 8 are View.VISIBLE and View.GONE, so the shimmer appears and the
                        // list leaves the layout.
                        blockedUserShimmer.setVisibility(0);
                        RecyclerView blockedUsersView = activity.findViewById(R.id.blockedUsersView);
                        blockedUsersView.setVisibility(8);
                    }
                }
                timber.log.Timber.d("Loading");
            } else if (ordinal == 4) {
                SwipeRefreshLayout blockedListRefreshLayout = activity.findViewById(R.id.blockedListRefreshLayout);
                blockedListRefreshLayout.setRefreshing(false);
                EndlessScrollListener endlessRecyclerViewScrollListener = activity.endlessRecyclerViewScrollListener;
                if (endlessRecyclerViewScrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
                endlessRecyclerViewScrollListener.setLoading(false);
            } else if (ordinal == 0) { // Success

                // hide spinner
                SwipeRefreshLayout blockedListRefreshLayout = activity.findViewById(R.id.blockedListRefreshLayout);
                blockedListRefreshLayout.setRefreshing(false);

                // fill blocked users into list
                if(resource.getData() != null) {
                    activity.showList();
                    timber.log.Timber.d(" data : " + ((FriendsResponse)resource.getData()).getData());
                    // Only a non-empty item list shows the recycler view; null data, null items or
                    // zero items show the empty state instead.
                    if (((FriendsResponse)resource.getData()).getData() != null && ((FriendsResponse)resource.getData()).getData().getItem() != null
                            && ((FriendsResponse)resource.getData()).getData().getItem().size() != 0) {
                        RecyclerView blockedUsersView = activity.findViewById(R.id.blockedUsersView);
                        blockedUsersView.setVisibility(0);
                        FrameLayout emptyStateContainer = activity.findViewById(R.id.emptyStateContainer);
                        emptyStateContainer.setVisibility(8);
                        // A previously added empty-state fragment is removed once real rows
                        // arrive; when none was added this step is skipped.
                        if (activity.emptyStateFragment != null) {
                            FragmentManager ft = activity.getSupportFragmentManager();
                            androidx.fragment.app.FragmentTransaction fragmentTransaction = ft.beginTransaction();
                            AppStateFragment emptyStateFragment = activity.emptyStateFragment;
                            Intrinsics.checkNotNull(emptyStateFragment);
                            fragmentTransaction.remove(emptyStateFragment);
                            fragmentTransaction.commit();
                        }
                    } else {
                        activity.showEmptyState();
                    }
                    // The adapter accumulates every page; blockedProfiles mirrors it below.
                    ArrayList<Profile> items = ((FriendsResponse)resource.getData()).getData() == null ? null : ((FriendsResponse)resource.getData()).getData().getItem();
                    BlockedUsersAdapter adapterObject = activity.adapter;
                    if (adapterObject == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Recreated when null, since getItemCount tolerates a null list but addAll and
                    // the copy need a real one.
                    if (adapterObject.profiles == null) {
                        adapterObject.profiles = new ArrayList<>();
                    }
                    if (items != null) {
                        adapterObject.profiles.addAll(items);
                    }
                    // A new list built from the adapter's list, so a later removal must be applied
                    // to both; UnblockObserver removes the same position from each to keep them
                    // aligned.
                    activity.blockedProfiles = new ArrayList<>(adapterObject.profiles);
                    adapterObject.notifyDataSetChanged();
                    // A null or empty cursor tells BlockedUsersScrollListener that no more pages
                    // exist. Example: a page of three items with a null cursor shows three rows,
                    // and scrolling requests nothing further.
                    activity.pageCursor = ((FriendsResponse)resource.getData()).getData() == null ? null : ((FriendsResponse)resource.getData()).getData().getNextCursor();
                }
            } else { // Error
                // Reached for every ordinal not matched above; the list is shown again so the
                // alert can anchor on it.
                activity.showList();
                String error_msg_1 = activity.getResources().getString(R.string.error_msg_1);
                Intrinsics.checkNotNullExpressionValue(error_msg_1, "resources.getString(R.string.error_msg_1)");
                AlertWindow.showSystemError(activity, error_msg_1, (RecyclerView)activity.findViewById(R.id.blockedUsersView), 0, 8);
                EndlessScrollListener endlessRecyclerViewScrollListener = activity.endlessRecyclerViewScrollListener;
                if (endlessRecyclerViewScrollListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
                    throw null;
                }
                // Clearing the flag lets a later scroll retry the failed page.
                endlessRecyclerViewScrollListener.setLoading(false);
            }
        }
    }
}
