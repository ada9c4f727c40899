/*
 * Opens a confirmation dialog when the delete control is tapped. It follows the same pattern as
 * DeactivateAccountSpan: the negative button, labelled "Delete", gets
 * DeleteAccountConfirmListener, and the positive button, labelled "Cancel", gets the shared
 * DismissDialogListener, which only closes the dialog.
 */
package app.deleteaccount;

import android.view.View;

import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final DeleteAccountActivity activity;

    public DeleteAccountClickListener(DeleteAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DeleteAccountActivity activity = this.activity;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String title = activity.getString(R.string.profile_delete_title);
        String description = activity.getString(R.string.profile_delete_description);
        DismissDialogListener cancelListener = DismissDialogListener.INSTANCE;
        // A new confirm listener is made on each tap, so it always points at this activity.
        DeleteAccountConfirmListener confirmListener = new DeleteAccountConfirmListener(activity);
        TwoButtonDialog dialog = new TwoButtonDialog(activity, title, description, false, null, false);
        // The destructive action goes on the negative button, which is relabelled "Delete" below.
        dialog.negativeListener = confirmListener;
        dialog.dialog.dismiss();
        dialog.buttonsHidden = true;
        dialog.noButton.setText("Delete");
        dialog.positiveListener = cancelListener;
        dialog.dialog.dismiss();
        dialog.okButton.setText("Cancel");
        dialog.show();
    }
}
