/*
 * Turns two quick clicks on a received text row into a reaction by comparing the time since the
 * holder's lastClickTime with its doubleClickInterval.
 */
package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ReceivedTextDoubleClickListener implements View.OnClickListener {
    public final ReceivedMessageViewHolder holder;

    public ReceivedTextDoubleClickListener(ReceivedMessageViewHolder receivedMessageViewHolder) {
        this.holder = receivedMessageViewHolder;
    }

    public final void onClick(View view) {
        ReceivedMessageViewHolder receivedMessageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(receivedMessageViewHolder, "this$0");
        // Example with the 400 ms interval: clicks at 1000 and 1300 ms differ by 300, so
        // onReactionClick gets the adapter position, while a click at 1500 after one at 1000 only
        // stores 1500.
        if (System.currentTimeMillis() - receivedMessageViewHolder.lastClickTime
                <= receivedMessageViewHolder.doubleClickInterval) {
            timber.log.Timber.d("Double clicked");
            receivedMessageViewHolder.chatListener.onReactionClick(receivedMessageViewHolder.getAdapterPosition());
            return;
        }
        receivedMessageViewHolder.lastClickTime = System.currentTimeMillis();
    }
}
