package me.evtelor.app.views.blockeduser.ui;

import android.view.View;

import p.k.b.g_2;

/**
 * The position is fixed when the row is bound and stays valid only until rows shift.
 */
public final class UnblockClickListener implements View.OnClickListener {
    public final int position;
    public final BlockedUsersAdapter adapter;

    public UnblockClickListener(final int position, final BlockedUsersAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        BlockedUsersAdapter adapter = this.adapter;
        g_2.e(adapter, "this$0");
        w.a.a.a_2 logger = w.a.a.a_4;
        logger.f("UnBlock");
        logger.c("position " + position);
        // Logging comes first, then the unblock is handed to the adapter's listener.
        adapter.listener.onUnblock(position);
    }
}
