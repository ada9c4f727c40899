package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the image view and the holder's adapter position to the chat listener. Returning true
 * consumes the long press.
 */
public final class MediaLongClickListener implements View.OnLongClickListener {
    public final ReceivedImageViewHolder holder;

    public MediaLongClickListener(ReceivedImageViewHolder receivedImageViewHolder) {
        this.holder = receivedImageViewHolder;
    }

    public final boolean onLongClick(View view) {
        ReceivedImageViewHolder sentImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sentImageViewHolder, "this$0");
        sentImageViewHolder.chatListener.onItemLongClick(sentImageViewHolder.imageView,
                sentImageViewHolder.getAdapterPosition());
        return true;
    }
}
