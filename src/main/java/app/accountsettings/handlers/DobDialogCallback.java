/*
 * Button handler for a two-button dialog on the date-of-birth screen. It dismisses the dialog,
 * then sends a back press to the host activity to leave the screen.
 */
package app.accountsettings.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

public final class DobDialogCallback implements ButtonClickListener {
    public final ChangeDOBFragment fragment;

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        dialog.dialog.dismiss();
        fragment.requireActivity().onBackPressed();
    }

    public DobDialogCallback(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }
}
