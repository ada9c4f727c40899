/*
 * Button listener that only dismisses the clicked dialog; the single static instance serves each
 * dialog that uses it.
 */
package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DialogDismissListener implements ButtonClickListener {
    public static final DialogDismissListener instance = new DialogDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
    }
}
