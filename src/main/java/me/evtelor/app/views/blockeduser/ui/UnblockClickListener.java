/*
 * Click handler for one row's unblock text: it logs the position captured when the row was bound
 * and forwards it to the adapter's OnUnblockListener.
 */
package me.evtelor.app.views.blockeduser.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        timber.log.Timber.Tree logger = timber.log.Timber.asTree();
        timber.log.Timber.tag("UnBlock");
        logger.d("position " + position);
        // The position is the index at bind time, not looked up at click time, so it is only
        // current if the row was rebound after earlier removals.
        adapter.listener.onUnblock(position);
    }
}
