package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the holder's image view and adapter position to the chat listener. Returning true consumes
 * the long press.
 */
public final class ReceivedTextLongClickListener implements View.OnLongClickListener {
    public final SentImageViewHolder holder;

    public ReceivedTextLongClickListener(SentImageViewHolder sentImageViewHolder) {
        this.holder = sentImageViewHolder;
    }

    public final boolean onLongClick(View view) {
        SentImageViewHolder sentImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sentImageViewHolder, "this$0");
        sentImageViewHolder.chatListener.onItemLongClick(sentImageViewHolder.imageView,
                sentImageViewHolder.getAdapterPosition());
        return true;
    }
}
