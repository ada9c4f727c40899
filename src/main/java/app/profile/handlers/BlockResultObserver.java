/*
 * Reacts to each status of the block request that BlockConfirmListener starts. A loading status
 * shows a progress dialog, an error closes that dialog and logs the failure, and success
 * broadcasts the block and leaves the profile screen.
 */
package app.profile.handlers;

import androidx.lifecycle.Observer;

import app.models.IndexedTimestamp;
import app.ui.helpers.ProfileUiUtils;
import app.ui.LoadingDialogActivity;

import me.evtelor.app.data.network.Resource;
import me.evtelor.app.views.profile.UserProfileActivity;

public final class BlockResultObserver implements Observer {
    public final UserProfileActivity activity;

    public BlockResultObserver(UserProfileActivity userProfileActivity) {
        this.activity = userProfileActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        UserProfileActivity profileActivity = activity;
        Resource resource = (Resource) obj;
        // A null emission is ignored, and so is any status other than the three listed.
        if (resource != null) {
            // status ordinals: 0 success, 1 error, 8 loading
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 8) {
                        LoadingDialogActivity.showLoading(profileActivity, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                } else {
                    profileActivity.dismissDialog();
                    timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                    logger.d(ProfileUiUtils.logAndFormatMessage(logger, ProfileUiUtils.formatErrorCode(resource, "Error ===> "), new Object[0], resource, "failed "));
                }
            } else {
                // On success an IndexedTimestamp tagged 2 with the blocked user's id is posted on
                // the default EventBus first; the progress dialog is then closed and the screen is
                // left through onBackPressed.
                org.greenrobot.eventbus.EventBus.getDefault().post(new IndexedTimestamp(2, profileActivity.userId));
                profileActivity.dismissDialog();
                profileActivity.onBackPressed();
            }
        }
    }
}
