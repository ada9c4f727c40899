/*
 * Singleton button handler that closes the dialog it is given and ignores a null dialog, so one
 * instance can serve any number of dialogs.
 */
package app.imagecrop;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class SafeDismissListener implements ButtonClickListener {
    public static final SafeDismissListener INSTANCE = new SafeDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
