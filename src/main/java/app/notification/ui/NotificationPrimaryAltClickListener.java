/*
 * Click handler tied to one notification. Each click calls the listener's onDismissed with the
 * details stored at construction, and the clicked view itself is ignored.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

/**
	 * Forwards a click on a notification to the listener.
	 */
public final class NotificationPrimaryAltClickListener implements View.OnClickListener {
	public final NotificationAdapter.NotificationListener listener;
	public final NotificationDetails details;

	public NotificationPrimaryAltClickListener(NotificationAdapter.NotificationListener listener, NotificationDetails details) {
		this.listener = listener;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		this.listener.onDismissed(this.details);
	}
}
