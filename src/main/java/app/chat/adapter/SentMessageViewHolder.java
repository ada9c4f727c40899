/*
 * Spring-based list row for a sent text message, holding its text, liked-marker and timestamp
 * views, the chat listener, and the double-click state that SentDoubleClickListener reads.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.SpringViewHolder;

import me.evtelor.app.R;
import me.evtelor.app.customview.TrimmedTextView;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class SentMessageViewHolder extends SpringViewHolder {

    public final int doubleClickInterval;
    public long lastClickTime;

    public final TrimmedTextView messageText;
    public final View likedView;
    public final TextView timestampView;
    public ChatAdapter.ChatListener chatListener;

    public SentMessageViewHolder(View itemView, ChatAdapter.ChatListener chatListener) {
        super(itemView);
        this.chatListener = chatListener;
        messageText = itemView.findViewById(R.id.textContent2);
        likedView = itemView.findViewById(R.id.receivedTextLikedView);
        timestampView = itemView.findViewById(R.id.textTimestamp);
        // 400 ms is the longest gap between two clicks that still counts as a double click;
        // lastClickTime starts at 0.
        doubleClickInterval = 400;

    }
}
