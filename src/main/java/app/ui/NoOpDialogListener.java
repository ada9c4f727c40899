/*
 * Shared, stateless listener whose click only dismisses the dialog it receives and does nothing
 * when handed null. LoadingDialogFragment.showDialog uses it when no listener is supplied.
 */
package app.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class NoOpDialogListener implements ButtonClickListener {
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        TwoButtonDialog twoButtonDialog2 = twoButtonDialog;
        if (twoButtonDialog2 != null) {
            twoButtonDialog2.dialog.dismiss();
        }
    }
}
