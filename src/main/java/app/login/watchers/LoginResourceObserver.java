/*
 * Observes the result of the logout request started from the already-logged-in dialog. Any status
 * other than LOADING first closes the progress dialog. The status ordinal then picks the outcome:
 * success with data calls submitLogin again, ordinal 1 shows the incorrect-details dialog, ordinal
 * 8 shows a loading dialog, and any other value shows a generic system error.
 */
package app.login.watchers;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.login.LoginActivity;

import app.ui.popup.AlertWindow;
import app.ui.LoadingDialogActivity;

public final class LoginResourceObserver implements Observer {
    public final LoginActivity activity;

    public LoginResourceObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        Resource resource = (Resource) obj;
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                loginActivity.dismissDialog();
            }
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                // Success with null data does nothing, leaving the screen as it is.
                if (resource.getData() != null) {
                    loginActivity.submitLogin();
                    timber.log.Timber.d("Success " + resource.getData());
                }
            } else if (ordinal != 1) {
                if (ordinal != 8) {
                    String errorMessage = loginActivity.getResources().getString(R.string.error_msg_1);
                    AlertWindow.showSystemError(loginActivity, errorMessage, null, 0, 12);
                    return;
                }
                app.ui.helpers.ActivityHelper.disableOutsideTouch(loginActivity);
                LoadingDialogActivity.showLoadingDialogWithDefaults(loginActivity, false, 1, null);
                timber.log.Timber.d("Loading");
            } else {
                loginActivity.showIncorrectDetailsDialog();
            }
        }
    }
}
