/*
 * Long-press handler for a received-message row that passes the row's message text and its current
 * adapter position to the holder's chat listener.
 */
package app.chat.adapter;

import android.view.View;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ReceivedMessageViewHolder owner;

    public ChatLongClickListener(ReceivedMessageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View it) {
        ReceivedMessageViewHolder owner = this.owner;
        owner.chatListener.onItemLongClick(owner.messageText, owner.getPosition());
        // Returning true marks the long press as consumed, so no ordinary click is delivered after
        // it.
        return true;
    }
}
