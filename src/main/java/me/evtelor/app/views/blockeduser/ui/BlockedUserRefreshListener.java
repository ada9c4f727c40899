package me.evtelor.app.views.blockeduser.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import me.evtelor.app.views.blockeduser.BlockedUserActivity;
import p.k.b.g_2;

public final class BlockedUserRefreshListener implements SwipeRefreshLayout.h {
    public final BlockedUserActivity activity;

    public BlockedUserRefreshListener(final BlockedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        BlockedUserActivity activity = this.activity;
        int defaultPosition = BlockedUserActivity.defaultPosition;
        g_2.e(activity, "this$0");
        BlockedUsersAdapter adapter = activity.adapter;
        if (adapter == null) {
            g_2.l("adapter");
            throw null;
        }
        adapter.profiles.clear();
        activity.loadBlockedUsers(true);
    }
}
