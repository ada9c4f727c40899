/*
 * Pull-to-refresh handler for the message screen. It resets the activity's page cursor and posts
 * it on the default EventBus, so subscribers reload from the first page. It then asks the shared
 * helper to refresh the message list view.
 */
package app.chat.messagelist.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ble.scan.ViewUtils;
import app.models.PageCursor;

import me.evtelor.app.R;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MessageListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageActivity activity;

    @Override
    public final void onRefresh() {
        MessageActivity thisActivity = activity;
        Intrinsics.checkNotNullParameter(thisActivity, "this$0");
        // The reset has to happen before the post, because the event carries the cursor value at
        // that moment.
        thisActivity.pageCursor = "";
        org.greenrobot.eventbus.EventBus.getDefault().post(new PageCursor(thisActivity.pageCursor));
        // The view with ID `messageListView` must be a RecyclerView, or the cast throws.
        ViewUtils.refreshList((RecyclerView) thisActivity.findViewById(R.id.messageListView));
    }

    public MessageListRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }
}
