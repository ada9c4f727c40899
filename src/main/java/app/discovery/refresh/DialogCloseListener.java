/*
 * Single shared button handler, reached through INSTANCE, that only dismisses the clicked
 * two-button dialog and ignores a null argument.
 */
package app.discovery.refresh;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DialogCloseListener implements ButtonClickListener {
    public static final DialogCloseListener INSTANCE = new DialogCloseListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
