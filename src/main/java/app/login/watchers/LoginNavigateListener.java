/*
 * OK handler for the profile-reactivation dialog. It closes the dialog and opens the main screen
 * by class name, with the same intent flags and bottom-up animation that LoginStatusObserver uses
 * after a normal successful login.
 */
package app.login.watchers;

import android.app.Activity;
import android.content.Intent;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.views.login.LoginActivity;

public final class LoginNavigateListener implements ButtonClickListener {
    public final LoginActivity activity;

    public LoginNavigateListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        Activity activity = this.activity;
        twoButtonDialog.dialog.dismiss();
        Intent intent = new Intent().setClassName(activity, "me.evtelor.app.views.home.MainActivity");
        intent.setFlags(268468224);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }
}
