/*
 * Runnable that tells the user access was denied and then logs them out. It shows a dialog on the
 * current activity whose OK button leads to the welcome screen. It then calls the application's
 * logout, records the user state as LOGOUT, empties the Realm store and finally clears the
 * settings preferences.
 */
package app.core;

import io.realm.Realm;
import android.app.Activity;
import android.view.WindowManager;

import app.ble.scan.ViewUtils;
import app.data.prefs.SettingsPrefs;
import app.models.EmptyHolderThree;
import app.ui.dialog.TwoButtonDialog;


import me.evtelor.app.R;
import me.evtelor.app.EvtelorApplication;

import timber.log.Timber;

public final class LogoutTask implements Runnable {
    public final EvtelorApplication app;

    public LogoutTask(EvtelorApplication app) {
        this.app = app;
    }

    @Override
    public final void run() {
        try {
            Activity currentActivity = EvtelorApplication.currentActivity;
            String string = app.getResources().getString(R.string.access_denied_title);
            String string2 = app.getResources().getString(R.string.access_denied_message);
            WelcomeRedirectListener welcomeRedirectListener = new WelcomeRedirectListener(app);
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(currentActivity, string, string2, true, null, false);
            // The listener is attached before show, so OK already leads to the welcome screen when
            // the user can first press it.
            twoButtonDialog.positiveListener = welcomeRedirectListener;
            twoButtonDialog.dialog.dismiss();
            twoButtonDialog.okButton.setText("OK");
            twoButtonDialog.show();
        } catch (WindowManager.BadTokenException exception) {
            Timber.Tree logger = Timber.asTree();
            Timber.tag("SampleAPP");
            logger.d("error " + exception.getMessage());
        }
        // These steps run whether or not the dialog appeared, so a failed dialog never leaves the
        // user logged in.
        app.userLogout(new EmptyHolderThree());
        ((SettingsPrefs) app.preferences.getValue()).setUserState("LOGOUT");

        // clear the locally stored data
        Realm realm = Realm.getDefaultInstance();
        ViewUtils.realmDao(realm).clearAll();
        // Each getDefaultInstance call has to be paired with close, so the instance opened for the
        // clear is released right after it.
        realm.close();
        ((SettingsPrefs) app.preferences.getValue()).clearAll();
    }
}
