/*
 * OK-button handler that LogoutTask attaches to its access-denied dialog. It dismisses the dialog
 * and starts the welcome screen with custom enter and exit animations.
 */
package app.core;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.EvtelorApplication;
import me.evtelor.app.views.welcome.WelcomeActivity;

public final class WelcomeRedirectListener implements ButtonClickListener {
    public final EvtelorApplication app;

    public WelcomeRedirectListener(EvtelorApplication app) {
        this.app = app;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
        // The context comes from the stored application, so starting the screen does not depend on
        // the activity the dialog belongs to.
        Context context = app.getApplicationContext();
        Intent intent = new Intent(context, WelcomeActivity.class);
        // start the welcome screen in a fresh task
        intent.setFlags(335577088);
        // makeCustomAnimation takes the enter animation first and the exit animation second: the
        // new screen enters with bottom_up, and the screen being left uses nothing.
        Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.bottom_up, R.anim.nothing).toBundle();
        context.startActivity(intent, options);
    }
}
