/*
 * Click handler for a row's delete control. It holds the adapter, thread and position captured
 * when the row was bound, and on click passes the thread's ID, the thread and that position to the
 * adapter's listener.
 */
package app.chat.messagelist.ui;

import android.view.View;

import me.evtelor.app.data.network.model.MessageThreadData;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final FriendsAdapter adapter;
    public final MessageThreadData  thread;
    public final int position;
    @Override
    public final void onClick(View view) {
        FriendsAdapter thisAdapter = adapter;
        MessageThreadData $data =  thread;
        int itemPosition =  position;
        Intrinsics.checkNotNullParameter(thisAdapter, "this$0");
        MessageListListener listener = thisAdapter.listener2;
        // Throws if the thread is null or has no ID, because `onDeleteClicked` takes a primitive
        // int.
        Integer threadId = $data == null ? null : $data.getThreadID();
        Intrinsics.checkNotNull(threadId);
        // The position is the one from bind time, so it is only current until the row is bound
        // again.
        listener.onDeleteClicked(threadId, $data, itemPosition);
    }
    public DeleteClickListener(FriendsAdapter adapter, MessageThreadData thread, int position) {
        this.adapter = adapter;
        this.thread = thread;
        this.position = position;
    }
}
