/*
 * Requests the next page of blocked users when the endless-scroll base class calls onLoadMore, but
 * only while the activity holds a non-empty page cursor from the last successful response.
 */
package me.evtelor.app.views.blockeduser.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.models.EndlessScrollListener;
import me.evtelor.app.views.blockeduser.BlockedUserActivity;

/**
 * Blocked Users scroll controller
 */
public final class BlockedUsersScrollListener extends EndlessScrollListener {
    public final BlockedUserActivity activity;

    public BlockedUsersScrollListener(final BlockedUserActivity activity, final LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final int page, final int totalItemsCount) {
        boolean isFinished;
        CharSequence cursor = activity.pageCursor;
        // A null or empty cursor counts as finished. Example: after a response whose cursor is "",
        // isFinished is true and no request is made.
        if (cursor != null && cursor.length() != 0) {
            isFinished = false;
        } else {
            isFinished = true;
        }

        if (!isFinished) {
            // Passes false, unlike the refresh listener, which passes true.
            activity.loadBlockedUsers(false);
        }
    }
}
