/*
 * Continue handler for the already-logged-in dialog. It closes the dialog, then logs out through
 * the auth repository using the message LoginStatusObserver saved in savedText. The logout result
 * is observed by LoginResourceObserver, which calls submitLogin again on success.
 */
package app.login.watchers;

import app.data.repository.AuthRepository;
import app.data.repository.UserLogOutResource;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.login.LoginActivity;

public final class LoginLogoutListener implements ButtonClickListener {
    public final LoginActivity activity;

    public LoginLogoutListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        LoginActivity loginActivity = this.activity;
        twoButtonDialog.dialog.dismiss();
        String str = loginActivity.savedText;
        // With no saved text, no logout request is made and the dialog simply closes.
        if (str != null) {
            SplashViewModel splashViewModel = loginActivity.getViewModel();
            AuthRepository authRepository = splashViewModel.accountSettingsRepository;
            UserLogOutResource userLogOutResource = new UserLogOutResource(authRepository, str, authRepository.appExecutors);
            userLogOutResource.asLiveData().observe(loginActivity, new LoginResourceObserver(loginActivity));
        }
    }
}
