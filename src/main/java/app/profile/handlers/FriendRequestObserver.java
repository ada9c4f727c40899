/*
 * Reacts to each status of a friend-request send. Success switches the activity's action button to
 * the withdraw-request icon and records the relation as FRIEND_REQ_SEND. An error inspects the
 * server message for a status code, and loading is only logged. Any other status except 4 shows a
 * generic error alert.
 */
package app.profile.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.helpers.ProfileUiUtils;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.UserRelation;
import me.evtelor.app.views.profile.UserProfileActivity;

public final class FriendRequestObserver implements Observer {
    public final UserProfileActivity activity;

    public FriendRequestObserver(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UserProfileActivity profileActivity = activity;
        Resource resource = (Resource) obj;
        if (resource != null) {
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            logger.d("Friend Req send response " + resource);
            // status ordinals: 0 success, 1 error, 8 loading
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Status ordinal 4 gets no action; any ordinal besides 0, 1, 4 and 8 falls
                    // through to the generic error alert.
                    if (ordinal != 4) {
                        if (ordinal != 8) {
                            AlertWindow.showMessage(profileActivity,
                                    ProfileUiUtils.getStringChecked(profileActivity, R.string.error_msg_1, "resources.getString(R.string.error_msg_1)"),
                                    null, 0, 12);
                        } else {
                            logger.d("Loading");
                        }
                    }
                } else {
                    try {
                        logger.d("resource.data?.data " + resource.getMessage());
                        // The error message is parsed as a JSON object, and when its "status"
                        // field is 4 the activity's handleFriendRequestStatus takes over. A
                        // message that is not valid JSON, or has no integer "status", throws into
                        // the catch below, which shows the generic error alert.
                        if (new org.json.JSONObject(resource.getMessage()).getInt("status") == 4) {
                            profileActivity.handleFriendRequestStatus();
                        }
                    } catch (Exception e) {
                        timber.log.Timber.d("ERROR: " + e.getMessage());
                        String string = profileActivity.getResources().getString(R.string.error_msg_1);
                        AlertWindow.showMessage(profileActivity, string, null, 0, 12);
                    }
                    // This failure log runs after the try block whether or not parsing succeeded.
                    timber.log.Timber.Tree errorLogger = timber.log.Timber.asTree();
                    errorLogger.d(ProfileUiUtils.logAndFormatMessage(errorLogger, ProfileUiUtils.formatErrorCode(resource, "Error ===> "), new Object[0], resource, "failed "));
                }
            } else {
                FloatingActionButton button = profileActivity.actionButton;
                button.setImageResource(R.drawable.ic_action_withdraw_req);
                profileActivity.relation = UserRelation.FRIEND_REQ_SEND;
            }
        }
    }
}
