/*
 * Button handler that only dismisses the dialog it is given; it keeps no state, so the shared
 * instance can serve any number of dialogs.
 */
package app.accountsettings.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DismissDialogListener implements ButtonClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        dialog.dialog.dismiss();
    }
}
