package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the text view and the holder's adapter position to the chat listener. Returning true
 * consumes the long press.
 */
public final class SentTextLongClickListener implements View.OnLongClickListener {
    public final SentMessageViewHolder holder;

    public SentTextLongClickListener(SentMessageViewHolder sentImageViewHolder) {
        this.holder = sentImageViewHolder;
    }

    public final boolean onLongClick(View view) {
        SentMessageViewHolder sentImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sentImageViewHolder, "this$0");
        sentImageViewHolder.chatListener.onItemLongClick(sentImageViewHolder.messageText,
                sentImageViewHolder.getAdapterPosition());
        return true;
    }
}
