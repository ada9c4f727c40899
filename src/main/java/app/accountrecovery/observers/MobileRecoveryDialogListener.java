/*
 * Handles the button on the dialog shown after mobile recovery succeeds. requireActivity throws
 * IllegalStateException if the fragment has been detached by the time the button is pressed.
 */
package app.accountrecovery.observers;

import androidx.fragment.app.FragmentActivity;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

import me.evtelor.app.views.accountrecovery.MobileNoRecoveryFragment;

/**
 * After a successful mobile recovery, closes the dialog and opens the
 * welcome screen.
 */
public final class MobileRecoveryDialogListener implements ButtonClickListener {

    public final MobileNoRecoveryFragment fragment;

    public MobileRecoveryDialogListener(MobileNoRecoveryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onButtonClick(TwoButtonDialog dialog) {
        // Dismissing first means the dialog closes even if the activity lookup below throws.
        dialog.dialog.dismiss();
        FragmentActivity fragmentActivity = fragment.requireActivity();
        fragment.startWelcomeActivity(fragmentActivity);
    }
}
