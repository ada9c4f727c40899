package app.profile.handlers;

import app.ui.helpers.ProfileUiUtils;
import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.UserRelation;
import me.evtelor.app.views.profile.UserProfileActivity;

import app.ui.LoadingDialogActivity;
import app.ui.popup.AlertWindow;

/**
	 * Observes a request result; while loading a loader is shown, on success the friend
	 * request icon is set and the relation becomes NONE, on error a message is shown and logged.
	 */
public final class UserProfileRelationObserver implements Observer {
	public final UserProfileActivity activity;

	public UserProfileRelationObserver(UserProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object obj) {
		UserProfileActivity activity = this.activity;
		Resource resource = (Resource) obj;
		// A null result is ignored.
		if (resource != null) {
			// Status ordinals: 0 success, 1 error, 8 loading; 4 is ignored
			int ordinal = resource.getStatus().ordinal();
			if (ordinal != 0) {
				if (ordinal != 1) {
					if (ordinal != 4) {
						// Any status outside 0, 1, 4 or 8 shows the generic error without hiding
						// the loader.
						if (ordinal != 8) {
							AlertWindow.show$default(activity,
									ProfileUiUtils.getStringChecked(activity, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
									null, 0, 12);
						} else {
							// The loader shown here is hidden only by the success and error
							// branches, so both must keep calling hideLoading.
							LoadingDialogActivity.showLoading$default(activity, false, 1, null);
							timber.log.Timber.d("Loading");
						}
					}
				} else {
					activity.dismissDialog();
					String string = activity.getResources().getString(R.string.error_msg_1);
					AlertWindow.show$default(activity, string, null, 0, 12);
					timber.log.Timber.Tree logger = timber.log.Timber.asTree();
					logger.d(ProfileUiUtils.logAndFormatMessage(logger, ProfileUiUtils.formatErrorCode(resource, "Error ===> "), new Object[0], resource, "failed "));
				}
			} else {
				// Success sets the relation to NONE, the opposite outcome of the friend-status
				// observer.
				activity.dismissDialog();
				activity.setFriendRequestIcon();
				activity.relation = UserRelation.NONE;
			}
		}
	}
}
