/*
 * Click handler for a row's main area. It holds the adapter, thread and bind-time position, and on
 * click asks the adapter's listener to open that thread.
 */
package app.chat.messagelist.ui;

import android.view.View;

import me.evtelor.app.data.network.model.MessageThreadData;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadClickListener implements View.OnClickListener {
    public final FriendsAdapter adapter;
    public final MessageThreadData  thread;
    public final int position;
    @Override
    public final void onClick(View view) {
        FriendsAdapter thisAdapter = adapter;
        MessageThreadData $data = thread;
        int itemPosition = position;
        Intrinsics.checkNotNullParameter(thisAdapter, "this$0");
        MessageListListener listener = thisAdapter.listener2;
        // A null thread throws here rather than reaching `onThreadOpened`.
        Intrinsics.checkNotNull($data);
        listener.onThreadOpened($data, itemPosition);
    }
    public ThreadClickListener(FriendsAdapter adapter, MessageThreadData thread, int position) {
        this.adapter = adapter;
        this.thread = thread;
        this.position = position;
    }
}
