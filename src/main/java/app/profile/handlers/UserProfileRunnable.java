/*
 * Runnable wrapper that calls observeProfile on the held activity each time it runs, and it keeps
 * a strong reference to that activity.
 */
package app.profile.handlers;

import me.evtelor.app.views.profile.UserProfileActivity;

/**
	 * Calls observeProfile on the activity when run.
	 */
public final class UserProfileRunnable implements Runnable {
	public final UserProfileActivity activity;

	public UserProfileRunnable(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.observeProfile();
	}
}
