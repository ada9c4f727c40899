package app.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

/**
 * Closes the dialog first, then runs the callback; a null callback only dismisses.
 */
public final class CallbackDialogListener implements ButtonClickListener {
    public final p.k.a.a callback;

    public CallbackDialogListener(p.k.a.a callback) {
        this.callback = callback;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        p.k.a.a callback = this.callback;
        twoButtonDialog.dialog.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }
}
