/*
 * Reacts to each login attempt's Resource emission and decides what the user sees next. A status
 * other than LOADING closes the progress dialog, then the status ordinal selects the branch.
 * Success with a non-empty access token records the logged-in state and opens the main screen, or
 * first shows the reactivation dialog. Ordinal 2 shows an already-logged-in dialog whose Continue
 * triggers a logout, ordinals 3 and 11 show fixed error dialogs, 8 shows a loading dialog, and 1
 * and 7 show the incorrect-details dialog.
 */
package app.login.watchers;

import android.content.Intent;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.login.LoginActivity;

import app.ui.dialog.TwoButtonDialog;
import app.ui.LoadingDialogActivity;

public final class LoginStatusObserver implements Observer {
    public final LoginActivity activity;

    public LoginStatusObserver(LoginActivity loginActivity) {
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
            timber.log.Timber.Tree logger = timber.log.Timber.asTree();
            logger.d("status : " + resource.getStatus());
            int ordinal = resource.getStatus().ordinal();
            if (ordinal == 0) {
                // A null data object or an empty access token falls through without any dialog.
                // getEvtelorAccessToken must not return null here, since length() is called on it
                // directly.
                if (resource.getData() != null && ((UserAuthDetails) resource.getData()).getEvtelorAccessToken().length() > 0) {
                    SplashViewModel viewModel = loginActivity.getViewModel();
                    // The user state and the BLE flag are written before any navigation, so they
                    // are set whether or not the reactivation dialog appears.
                    viewModel.accountSettingsRepository.sharedPref.setUserState("LOGIN");
                    viewModel.sharedPref.setBleStatus(true);
                    // A reactivated account gets a dialog whose OK runs LoginNavigateListener,
                    // which opens the same main screen; the return keeps this path from navigating
                    // twice.
                    if (((UserAuthDetails) resource.getData()).isReactivated()) {
                        String title = loginActivity.getString(R.string.profile_reactivation_title);
                        String description = loginActivity.getString(R.string.profile_reactivation_description);
                        LoginNavigateListener loginNavigateListener = new LoginNavigateListener(loginActivity);
                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(loginActivity, title, description, true, null, false);
                        twoButtonDialog.positiveListener = loginNavigateListener;
                        twoButtonDialog.dialog.dismiss();
                        twoButtonDialog.okButton.setText("OK");
                        twoButtonDialog.show();
                        return;
                    }
                    Intent intent = new Intent().setClassName(loginActivity, "me.evtelor.app.views.home.MainActivity");
                    intent.setFlags(268468224);
                    loginActivity.startActivity(intent);
                    loginActivity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    logger.d("open main activity called : " + resource.getStatus());
                }
            } else {
                // Ordinals 1 and 7 both skip the inner checks and reach the incorrect-details
                // dialog at the end.
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        // This Resource's message is kept in savedText for LoginLogoutListener,
                        // which passes it to the logout request when Continue is pressed.
                        loginActivity.savedText = resource.getMessage();
                        String title = loginActivity.getResources().getString(R.string.already_logged_in);
                        String message = loginActivity.getResources().getString(R.string.already_logged_in_message);
                        LoginLogoutListener loginLogoutListener = new LoginLogoutListener(loginActivity);
                        LoginDismissListener loginDismissListener = LoginDismissListener.INSTANCE;
                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(loginActivity, title, message, false, null, false);
                        // Continue sits on the no button and runs the logout, while Cancel sits on
                        // the ok button and only closes the dialog.
                        twoButtonDialog.negativeListener = loginLogoutListener;
                        twoButtonDialog.dialog.dismiss();
                        twoButtonDialog.buttonsHidden = true;
                        twoButtonDialog.noButton.setText("Continue");
                        twoButtonDialog.positiveListener = loginDismissListener;
                        twoButtonDialog.dialog.dismiss();
                        twoButtonDialog.okButton.setText("Cancel");
                        twoButtonDialog.show();
                        return;
                    }
                    if (ordinal == 3) {
                        String message = loginActivity.getString(R.string.account_ban_message);
                        String title = loginActivity.getString(R.string.account_ban_title);
                        // The ban and mobile-number-conflict cases make the same helper call with
                        // identical trailing arguments; only the message and title strings differ.
                        LoadingDialogActivity.showDialogWithDefaults(loginActivity, message, title, null, 4, null);
                        return;
                    }
                    if (ordinal != 7) {
                        if (ordinal != 8) {
                            if (ordinal != 11) {
                                // Any ordinal not handled, for example 5, returns here without a
                                // dialog; the progress dialog was already closed above unless the
                                // status was LOADING.
                                return;
                            }
                            String message = loginActivity.getString(R.string.mobile_no_conflict_message);
                            String title = loginActivity.getString(R.string.mobile_no_conflict_title);
                            LoadingDialogActivity.showDialogWithDefaults(loginActivity, message, title, null, 4, null);
                            return;
                        }
                        // Outside touches are turned off before the loading dialog is shown, as in
                        // LoginResourceObserver.
                        app.ui.helpers.ActivityHelper.disableOutsideTouch(loginActivity);
                        LoadingDialogActivity.showLoadingDialogWithDefaults(loginActivity, false, 1, null);
                        logger.d("Loading");
                        return;
                    }
                }
                loginActivity.showIncorrectDetailsDialog();
                // The error code is only logged; it does not change which dialog appears.
                logger.d("Error ===> " + resource.getErrorCode());
            }
        }
    }
}
