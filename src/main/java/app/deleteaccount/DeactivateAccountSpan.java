/*
 * Clickable text span that asks for confirmation before deactivating the account. It is drawn
 * without an underline in the given typeface. A tap builds a two-button dialog whose negative
 * button, labelled "Deactivate", gets DeactivateAccountConfirmListener, and whose positive button,
 * labelled "Cancel", gets the shared CancelDialogListener.
 */
package app.deleteaccount;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.R;
import me.evtelor.app.views.deleteAccount.DeleteAccountActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeactivateAccountSpan extends ClickableSpan {
    public final Typeface typeface;

    public final DeleteAccountActivity activity;

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        DeleteAccountActivity activity = this.activity;
        int flag = DeleteAccountActivity.DEFAULT_FLAG;
        String title = activity.getString(R.string.profile_deactivation_title);
        String description = activity.getString(R.string.profile_deactivation_description);
        CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
        // A new confirm listener is made on each tap, bound to this span's activity.
        DeactivateAccountConfirmListener confirmListener = new DeactivateAccountConfirmListener(activity);
        TwoButtonDialog dialog = new TwoButtonDialog(activity, title, description, false, null, false);
        // The confirming action sits on the negative button, and its label is set to "Deactivate"
        // below, while the positive button becomes "Cancel".
        dialog.negativeListener = confirmListener;
        dialog.dialog.dismiss();
        dialog.buttonsHidden = true;
        dialog.noButton.setText("Deactivate");
        dialog.positiveListener = cancelListener;
        dialog.dialog.dismiss();
        dialog.okButton.setText("Cancel");
        dialog.show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // super is not called, so the default link colour is not applied; only the underline is
        // turned off and the typeface set.
        ds.setUnderlineText(false);
        ds.setTypeface(this.typeface);
    }

    public DeactivateAccountSpan(Typeface typeface, DeleteAccountActivity activity) {
        this.typeface = typeface;
        this.activity = activity;
    }
}
