/*
 * Spring-based list row for a received text message, holding its text view, liked marker and chat
 * listener, plus the click state that ReceivedTextDoubleClickListener reads.
 */
package app.chat.adapter;

import android.view.View;

import app.ui.SpringViewHolder;

import me.evtelor.app.R;
import me.evtelor.app.customview.TrimmedTextView;
import me.evtelor.app.views.chat.individualthread.ChatAdapter;

public final class ReceivedMessageViewHolder extends SpringViewHolder {
    public final int doubleClickInterval;
    public long lastClickTime;
    public final View likedView;
    public final TrimmedTextView messageText;
    public ChatAdapter.ChatListener chatListener;

    public ReceivedMessageViewHolder(View itemView, ChatAdapter.ChatListener chatListener) {
        super(itemView);
        this.chatListener = chatListener;
        messageText = itemView.findViewById(R.id.textContent1);
        likedView = itemView.findViewById(R.id.likedView);
        // Two clicks at most 400 ms apart count as a double click; lastClickTime starts at 0, so a
        // first click only records its time.
        doubleClickInterval = 400;
    }

}
