/*
 * Click handler bound to one notification. Every click calls the listener's onDismissed with the
 * details given at construction, no matter which view was clicked.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

/**
	 * Forwards a click on a notification to the listener.
	 */
public final class NotificationPrimaryClickListener implements View.OnClickListener {
	public final NotificationAdapter.NotificationListener listener;
	public final NotificationDetails details;

	public NotificationPrimaryClickListener(NotificationAdapter.NotificationListener listener, NotificationDetails details) {
		this.listener = listener;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		this.listener.onDismissed(this.details);
	}
}
