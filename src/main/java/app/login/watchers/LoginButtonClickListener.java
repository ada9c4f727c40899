/*
 * Click handler for the login button that forwards each tap to LoginActivity.submitLogin; the
 * activity reference is its only state.
 */
package app.login.watchers;

import android.view.View;

import me.evtelor.app.views.login.LoginActivity;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.submitLogin();
    }
}
