/*
 * Holds one date header row and looks up its date label TextView once, when the holder is created.
 */
package app.notification.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.evtelor.app.R;

public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
	public final TextView dateLabel;

	public DateHeaderViewHolder(View view) {
		super(view);
		this.dateLabel = (TextView) view.findViewById(R.id.dateLabel);
	}
}
