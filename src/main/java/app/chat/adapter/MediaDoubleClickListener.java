/*
 * Detects a double click on a received image row: the holder's messageId holds the last click time
 * in ms and maxHeight holds the allowed gap.
 */
package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MediaDoubleClickListener implements View.OnClickListener {
    public final ReceivedImageViewHolder holder;

    public MediaDoubleClickListener(ReceivedImageViewHolder receivedImageViewHolder) {
        this.holder = receivedImageViewHolder;
    }

    public final void onClick(View view) {
        ReceivedImageViewHolder sentImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sentImageViewHolder, "this$0");
        // A click within maxHeight ms of the stored time sends the adapter position to
        // onReactionClick; otherwise the time is stored. The time is not reset after a match, so a
        // third quick click fires again.
        if (System.currentTimeMillis() - sentImageViewHolder.messageId
                <= sentImageViewHolder.maxHeight) {
            timber.log.Timber.d("Double clicked");
            sentImageViewHolder.chatListener.onReactionClick(sentImageViewHolder.getAdapterPosition());
            return;
        }
        sentImageViewHolder.messageId = System.currentTimeMillis();
    }
}
