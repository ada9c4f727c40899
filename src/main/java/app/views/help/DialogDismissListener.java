/*
 * Single shared handler that dismisses the clicked dialog. It has no null check, so a null
 * argument throws.
 */
package app.views.help;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DialogDismissListener implements ButtonClickListener {
    public static final DialogDismissListener INSTANCE = new DialogDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
    }
}
