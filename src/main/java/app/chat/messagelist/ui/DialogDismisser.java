/*
 * Shared, stateless button handler that only dismisses the dialog it is handed.
 */
package app.chat.messagelist.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DialogDismisser implements ButtonClickListener {
    public static final DialogDismisser INSTANCE = new DialogDismisser();
    @Override
    public final void onButtonClick(TwoButtonDialog buttonDialog) {
        buttonDialog.dialog.dismiss();
    }
}
