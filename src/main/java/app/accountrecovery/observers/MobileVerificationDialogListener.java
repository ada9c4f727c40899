/*
 * Handles the button on the dialog shown after a mobile verification link is sent. It dismisses
 * the dialog and then triggers a back press on the hosting activity, so the user leaves this
 * screen by the back path rather than reaching the welcome screen.
 */
package app.accountrecovery.observers;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.accountrecovery.MobileNoRecoveryFragment;

public final class MobileVerificationDialogListener implements ButtonClickListener {

    public final MobileNoRecoveryFragment fragment;

    public MobileVerificationDialogListener(MobileNoRecoveryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onButtonClick(TwoButtonDialog dialog) {
        dialog.dialog.dismiss();
        FragmentActivity fragmentActivity = fragment.requireActivity();
        fragmentActivity.onBackPressed();
    }
}
