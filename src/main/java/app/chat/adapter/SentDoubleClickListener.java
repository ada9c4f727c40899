/*
 * Applies the same double-click rule to a sent text row: a click within doubleClickInterval of
 * lastClickTime reports the adapter position to onReactionClick, and otherwise the click time is
 * stored.
 */
package app.chat.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SentDoubleClickListener implements View.OnClickListener {
    public final SentMessageViewHolder message;

    public SentDoubleClickListener(SentMessageViewHolder sentMessageViewHolder) {
        this.message = sentMessageViewHolder;
    }

    @Override
    public void onClick(View view) {
        SentMessageViewHolder sentMessageViewHolder = this.message;
        Intrinsics.checkNotNullParameter(sentMessageViewHolder, "this$0");
        if (System.currentTimeMillis() - sentMessageViewHolder.lastClickTime <= sentMessageViewHolder.doubleClickInterval) {
            timber.log.Timber.d("Double clicked");
            sentMessageViewHolder.chatListener.onReactionClick(sentMessageViewHolder.getAdapterPosition());
            // lastClickTime is not updated on a match, so further clicks inside the same window
            // also count as double clicks.
            return;
        }
        sentMessageViewHolder.lastClickTime = System.currentTimeMillis();
    }
}
