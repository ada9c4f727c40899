/*
 * Mirrors an observed Boolean onto the login button's enabled state, such as the flag
 * SplashViewModel.validateForm publishes. A null emission leaves the button as it was.
 */
package app.login.watchers;

import android.widget.Button;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.views.login.LoginActivity;

public final class LoginButtonStateObserver implements Observer {
    public final LoginActivity activity;

    public LoginButtonStateObserver(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginActivity loginActivity = this.activity;
        Boolean bool = (Boolean) obj;
        if (bool != null) {
            ((Button) loginActivity.findViewById(R.id.loginButton)).setEnabled(bool.booleanValue());
        }
    }
}
