/*
 * Plain RecyclerView row, not a SpringViewHolder, that holds the dot progress view used as the
 * typing indicator, found by id once when created.
 */
package app.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;
import me.evtelor.app.utils.DotProgressBar;

public final class TypingIndicatorViewHolder extends RecyclerView.ViewHolder {

    public final DotProgressBar typingIndicator;

    public TypingIndicatorViewHolder(View itemView) {
        super(itemView);

        typingIndicator = itemView.findViewById(R.id.dotTypingIndicator);

    }
}
