/*
 * Reacts to each status of a request whose success leaves no relation with the viewed user.
 * Success clears the relation, broadcasts the change and leaves the screen. An error closes the
 * progress dialog and shows a generic alert, and loading shows the progress dialog. It writes the
 * activity's relation field and action button directly.
 */
package app.profile.handlers;

import androidx.lifecycle.Observer;

import app.models.IndexedTimestamp;
import app.ui.helpers.ProfileUiUtils;
import app.ui.popup.AlertWindow;
import app.ui.LoadingDialogActivity;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.UserRelation;
import me.evtelor.app.views.profile.UserProfileActivity;

public final class UnfriendResultObserver implements Observer {
    public final UserProfileActivity activity;

    public UnfriendResultObserver(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UserProfileActivity profileActivity = activity;
        Resource resource = (Resource) obj;
        if (resource != null) {
            // status ordinals: 0 success, 1 error, 8 loading
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Ordinal 4 gets no action; ordinals other than 0, 1, 4 and 8 show the generic
                    // error alert without touching the progress dialog.
                    if (ordinal != 4) {
                        if (ordinal != 8) {
                            AlertWindow.showMessage(profileActivity,
                                    ProfileUiUtils.getStringChecked(profileActivity, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
                                    null, 0, 12);
                        } else {
                            LoadingDialogActivity.showLoading(profileActivity, false, 1, null);
                            timber.log.Timber.d("Loading");
                        }
                    }
                } else {
                    profileActivity.dismissDialog();
                    String string = profileActivity.getResources().getString(R.string.error_msg_1);
                    AlertWindow.showMessage(profileActivity, string, null, 0, 12);
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    logger.d(ProfileUiUtils.logAndFormatMessage(logger, ProfileUiUtils.formatErrorCode(resource, "Error ===> "), new Object[0], resource, "failed "));
                }
            } else {
                // On success the action button is reset and the relation is set to NONE. After
                // that, an IndexedTimestamp tagged 3 with the user's id is posted on the default
                // EventBus, and the screen is left via onBackPressed.
                profileActivity.resetActionButton();
                profileActivity.relation = UserRelation.NONE;
                profileActivity.dismissDialog();
                org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedTimestamp(3, profileActivity.userId));
                profileActivity.onBackPressed();
            }
        }
    }
}
