package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * On a SentImageViewHolder, messageId holds the last click time and maxHeight the allowed gap in
 * ms. A double click passes getLayoutPosition() on.
 */
public final class ReceivedDoubleClickListener implements View.OnClickListener {
    public final SentImageViewHolder holder;

    public ReceivedDoubleClickListener(SentImageViewHolder sentImageViewHolder) {
        this.holder = sentImageViewHolder;
    }

    public final void onClick(View view) {
        SentImageViewHolder sentImageViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(sentImageViewHolder, "this$0");
        if (System.currentTimeMillis() - sentImageViewHolder.messageId
                <= sentImageViewHolder.maxHeight) {
            timber.log.Timber.d("Double clicked");
            sentImageViewHolder.chatListener.onReactionClick(sentImageViewHolder.getLayoutPosition());
            return;
        }
        sentImageViewHolder.messageId = System.currentTimeMillis();
    }
}
