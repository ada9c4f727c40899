/*
 * Runnable that dismisses the owning overlay's current dialog. The field is read when the runnable
 * runs, not when it is built, and a null dialog is simply skipped.
 */
package app.dialog;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {
    public final ActionsOverlay owner;

    public DismissDialogRunnable(ActionsOverlay actionsOverlay) {
        this.owner = actionsOverlay;
    }

    @Override
    public final void run() {
        ActionsOverlay actionsOverlay = this.owner;
        Dialog dialog = actionsOverlay.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
