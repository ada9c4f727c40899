/*
 * Shows a two-button confirmation dialog for profile deactivation on the help screen, using the
 * deactivation title and description strings.
 */
package app.views.help;

import android.view.View;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.views.help.HelpActivity;

public final class DeactivateClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public DeactivateClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HelpActivity activity = this.activity;
        String positiveTitle = activity.getString(R.string.profile_deactivation_title);
        String positiveMessage = activity.getString(R.string.profile_deactivation_description);
        ButtonClickListener negativeListener = DialogDismissListener.INSTANCE;
        DeactivateConfirmListener positiveListener = new DeactivateConfirmListener(activity);
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity, positiveTitle, positiveMessage, false, null, false);
        // The noButton, labelled Deactivate, runs DeactivateConfirmListener through
        // negativeListener. The okButton, labelled Cancel, runs DialogDismissListener through
        // positiveListener, so the local variable names are the reverse of the slots they fill.
        twoButtonDialog.negativeListener = positiveListener;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.buttonsHidden = true;
        twoButtonDialog.noButton.setText("Deactivate");
        twoButtonDialog.positiveListener = negativeListener;
        twoButtonDialog.dialog.dismiss();
        twoButtonDialog.okButton.setText("Cancel");
        twoButtonDialog.show();
    }
}
