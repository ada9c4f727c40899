/*
 * Button handler used by DobUpdateObserver for the date-of-birth failure dialog. It dismisses the
 * dialog first and then asks the hosting activity to handle a back press.
 */
package app.accountsettings.handlers;

import androidx.fragment.app.Fragment;

import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class DismissAndGoBackListener implements ButtonClickListener {
    public final ChangeDOBFragment fragment;

    public DismissAndGoBackListener(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        Fragment fragment = this.fragment;
        dialog.dialog.dismiss();
        fragment.requireActivity().onBackPressed();
    }
}
