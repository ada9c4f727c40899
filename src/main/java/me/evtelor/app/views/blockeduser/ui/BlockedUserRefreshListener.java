/*
 * Handles a swipe-to-refresh on the blocked-users screen by emptying the adapter's list, redrawing
 * it empty, and then asking the activity to load again with loadBlockedUsers(true).
 */
package me.evtelor.app.views.blockeduser.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.evtelor.app.views.blockeduser.BlockedUserActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BlockedUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BlockedUserActivity activity;

    public BlockedUserRefreshListener(final BlockedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        BlockedUserActivity activity = this.activity;
        int defaultPosition = BlockedUserActivity.defaultPosition;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BlockedUsersAdapter adapter = activity.adapter;
        // The activity assigns adapter elsewhere; a refresh before that throws the Kotlin
        // uninitialized-property exception.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Clearing first matters because BlockedUsersObserver appends each loaded page to this
        // list instead of replacing it, so without this the reloaded rows would be added after the
        // old ones.
        adapter.profiles.clear();
        adapter.notifyDataSetChanged();
        activity.loadBlockedUsers(true);
    }
}
