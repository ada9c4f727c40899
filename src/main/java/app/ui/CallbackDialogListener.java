/*
 * Turns an optional no-argument Kotlin function into a dialog button handler. A click dismisses
 * the dialog first and then invokes the function, so the callback runs after the dialog has
 * closed; with a null function the click is a plain dismiss.
 */
package app.ui;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class CallbackDialogListener implements ButtonClickListener {
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackDialogListener(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        kotlin.jvm.functions.Function0 callback = this.callback;
        twoButtonDialog.dialog.dismiss();
        if (callback != null) {
            callback.invoke();
        }
    }
}
