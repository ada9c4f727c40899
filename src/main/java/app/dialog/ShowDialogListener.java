/*
 * Show listener that waits for the dialog to appear, then hands the overlay its captured view and
 * context so the overlay can reveal the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class ShowDialogListener implements DialogInterface.OnShowListener {

    public final ActionsOverlay owner;
    public final View dialogView;
    public final Context context;

    public ShowDialogListener(ActionsOverlay actionsOverlay, View view, Context context) {
        this.owner = actionsOverlay;
        this.dialogView = view;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ActionsOverlay actionsOverlay = this.owner;
        View dialogView = this.dialogView;
        Context context = this.context;

        // The false and 1L are fixed arguments. The listener adds nothing beyond passing on its
        // captured fields.
        actionsOverlay.revealDialog(dialogView, false, 1L, context);

    }

}
