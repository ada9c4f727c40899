/*
 * Spring-based list row that holds the date label of a chat, looked up by id once when the row is
 * created.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.SpringViewHolder;

import me.evtelor.app.R;

public final class ChatDateViewHolder extends SpringViewHolder {

    public final TextView dateText;

    public ChatDateViewHolder(View itemView) {
        super(itemView);

        dateText = itemView.findViewById(R.id.chatDateItem);

    }
}
