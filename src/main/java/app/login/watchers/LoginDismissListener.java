/*
 * Singleton Cancel handler for the already-logged-in dialog that only closes the dialog and starts
 * nothing else.
 */
package app.login.watchers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.login.LoginActivity;

public final class LoginDismissListener implements ButtonClickListener {
    public static final LoginDismissListener INSTANCE = new LoginDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
    }
}
