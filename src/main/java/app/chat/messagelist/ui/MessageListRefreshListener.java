package app.chat.messagelist.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ble.scan.ViewUtils;
import app.models.PageCursor;

import me.evtelor.app.R;
import me.evtelor.app.views.chat.messagelist.MessageActivity;

import p.k.b.g_2;

public final class MessageListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MessageActivity activity;

    @Override
    public final void onRefresh() {
        MessageActivity thisActivity = activity;
        g_2.e(thisActivity, "this$0");
        // Clears the page cursor and posts the empty cursor as a PageCursor event before the list
        // view is refreshed.
        thisActivity.pageCursor = "";
        u.a.a.c.b().f(new PageCursor(thisActivity.pageCursor));
        ViewUtils.refreshList((RecyclerView) thisActivity.findViewById(R.id.messageListView));
    }

    public MessageListRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }
}
