package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

/**
	 * Forwards the click together with the holder's position, but only while the
	 * holder's swipe layout is open.
	 */
public final class NotificationGuardedActionListener implements View.OnClickListener {
	public final SingleIconViewHolder host;
	public final NotificationAdapter.NotificationListener listener;
	public final NotificationDetails details;

	public NotificationGuardedActionListener(SingleIconViewHolder host, NotificationAdapter.NotificationListener listener, NotificationDetails details) {
		this.host = host;
		this.listener = listener;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		if (this.host.swipeLayout.isOpened()) {
			this.listener.onDeleteRequested(this.details, this.host.getAdapterPosition());
		}
	}
}
