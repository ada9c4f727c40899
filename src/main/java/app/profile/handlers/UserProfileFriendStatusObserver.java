/*
 * LiveData observer that updates the profile screen from the status ordinal of a request result. A
 * null value is ignored. On success the screen switches to friend actions and records
 * ALREADY_FRIENDS, and on error the error_msg_1 alert is shown and a debug line is logged. Loading
 * only logs, ordinal 4 does nothing, and any other status shows the same alert without logging.
 */
package app.profile.handlers;

import app.ui.helpers.ProfileUiUtils;
import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.UserRelation;
import me.evtelor.app.views.profile.UserProfileActivity;

import app.ui.popup.AlertWindow;

/**
	 * Observes a request result; on success the profile shows the friend state and the
	 * relation becomes ALREADY_FRIENDS, on error a message is shown and logged.
	 */
public final class UserProfileFriendStatusObserver implements Observer {
	public final UserProfileActivity activity;

	public UserProfileFriendStatusObserver(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		UserProfileActivity activity = this.activity;
		Resource resource = (Resource) obj;
		if (resource != null) {
			// Status ordinals: 0 success, 1 error, 8 loading; 4 is ignored
			int ordinal = resource.getStatus().ordinal();
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 4) {
						if (ordinal != 8) {
							AlertWindow.show$default(activity,
									ProfileUiUtils.getStringChecked(activity, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
									null, 0, 12);
						} else {
							timber.log.Timber.d("Loading");
						}
					}
				} else {
					AlertWindow.show$default(activity,
							ProfileUiUtils.getStringChecked(activity, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"), null,
							0, 12);
					timber.log.Timber.Tree logger = timber.log.Timber.asTree();
					// Builds the log text from the resource through ProfileUiUtils helpers and
					// writes it at debug level.
					logger.d(ProfileUiUtils.logAndFormatMessage(logger, ProfileUiUtils.formatErrorCode(resource, "Error ===> "), new Object[0], resource, "failed "));
				}
			} else {
				// Actions are updated before relation is assigned, so code that reads relation
				// during setFriendActions still sees the previous value.
				activity.setFriendActions();
				activity.relation = UserRelation.ALREADY_FRIENDS;
			}
		}
	}
}
