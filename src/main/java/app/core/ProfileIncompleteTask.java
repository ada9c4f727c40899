/*
 * Runnable that shows the current activity a dialog saying the profile is incomplete, with its OK
 * button routed to the shared EditProfileListener, which opens the profile editor. It only builds
 * and shows the dialog and changes no stored state.
 */
package app.core;

import android.app.Activity;

import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.EvtelorApplication;

public final class ProfileIncompleteTask implements Runnable {
    public final EvtelorApplication app;

    public ProfileIncompleteTask(EvtelorApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        Activity currentActivity = EvtelorApplication.currentActivity;
        String string = app.getResources().getString(R.string.profile_not_completed);
        String string2 = app.getResources().getString(R.string.profile_not_completed_message);
        EditProfileListener editProfileListener = EditProfileListener.instance;
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(currentActivity, string, string2, true, null, false);
        // The listener is set before show, so the OK handler is in place by the time the user can
        // press it.
        twoButtonDialog.positiveListener = editProfileListener;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.okButton.setText("OK");
        twoButtonDialog.show();
    }
}
