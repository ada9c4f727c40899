/*
 * Reacts to each Resource posted while the edit profile activity saves, and drives its dialogs and
 * navigation from the status ordinal. Any non-null status other than LOADING first dismisses the
 * activity's dialog. The ordinal then picks one branch: 0 with data goes on to the welcome screen,
 * 4 does nothing more, 8 shows the loading dialog, and every other ordinal shows the first error
 * message string in an alert.
 */
package app.editprofile.observers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogActivity;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.editProfile.EditProfileActivity;

/**
 * Observer used on the {@link EditProfileActivity} for listening to network responses.
 *
 * It updates the loading state, shows an error message on failure and notifies the activity on success.
 */
public final class ActivityResourceObserver implements Observer {
    public final EditProfileActivity activity;

    public ActivityResourceObserver(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        EditProfileActivity activity = this.activity;
        Resource resource = (Resource) obj;
        // A null Resource is ignored, so no dialog is touched.
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                activity.dismissDialog();
            }
            int ordinal = resource.getStatus().ordinal();
            // Ordinal 0 with null data does nothing beyond any earlier dismiss.
            if (ordinal != 0) {
                if (ordinal != 4) {
                    if (ordinal != 8) {
                        String string = activity.getResources().getString(R.string.error_msg_1);
                        AlertWindow.show(activity, string, null, 0, 12);
                    } else {
                        LoadingDialogActivity.showLoading(activity, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                }
            } else if (resource.getData() != null) {
                activity.dismissDialog();
                timber.log.Timber.d("Success " + resource.getData());
                activity.startWelcomeActivity(activity);
            }
        }
    }
}
