/*
 * Click handler bound to one notification. Each click calls the listener's onProfileClicked with
 * the stored details, and no view state or position is checked before forwarding.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

/**
	 * Forwards a click on the notification's profile image to the listener.
	 */
public final class NotificationSecondaryClickListener implements View.OnClickListener {
	public final NotificationAdapter.NotificationListener listener;
	public final NotificationDetails details;

	public NotificationSecondaryClickListener(NotificationAdapter.NotificationListener listener, NotificationDetails details) {
		this.listener = listener;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		this.listener.onProfileClicked(this.details);
	}
}
