/*
 * Click handler bound to one notification. Each click calls the listener's onPhotoClicked with the
 * stored details, and nothing about the clicked view or its position is passed on.
 */
package app.notification.ui;

import android.view.View;

import me.evtelor.app.data.network.model.NotificationDetails;

/**
	 * Forwards a click on the notification's user name to the listener.
	 */
public final class NotificationTertiaryClickListener implements View.OnClickListener {
	public final NotificationAdapter.NotificationListener listener;
	public final NotificationDetails details;

	public NotificationTertiaryClickListener(NotificationAdapter.NotificationListener listener, NotificationDetails details) {
		this.listener = listener;
		this.details = details;
	}

	@Override
	public final void onClick(View view) {
		this.listener.onPhotoClicked(this.details);
	}
}
