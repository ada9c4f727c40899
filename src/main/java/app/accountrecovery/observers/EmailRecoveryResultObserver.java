/*
 * Updates the email recovery screen from the status of the recovery request. Any status other than
 * Status.LOADING first dismisses the fragment's current dialog, and then the switch picks the
 * response. Success shows a confirmation dialog whose button leads to the welcome screen through
 * EmailRecoveryDialogListener. The case that logs Loading opens a loading dialog and case 3 shows
 * the invalid-details view. Case 4 does nothing, and any other ordinal raises a generic system
 * error popup.
 */
package app.accountrecovery.observers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountrecovery.EmailRecoveryFragment;

public final class EmailRecoveryResultObserver implements Observer<Resource<?>> {

    public final EmailRecoveryFragment fragment;

    public EmailRecoveryResultObserver(EmailRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<?> recoveryResponseResource) {
        if (recoveryResponseResource != null) {
            // This runs before the switch, so the fragment's dialog is closed before the success
            // dialog or any error below is shown. A LOADING update skips it.
            if (recoveryResponseResource.getStatus() != Status.LOADING) {
                fragment.dismissDialog();
            }
            // cases are Status ordinals
            switch (recoveryResponseResource.getStatus().ordinal()) {
                case 0:
                    timber.log.Timber.d("Success " + recoveryResponseResource.getData());
                    String message = fragment.requireContext().getString(R.string.recovery_account_email_msg);
                    String title = fragment.requireContext().getString(R.string.recovery_account_success_title);
                    fragment.showDialog(message, title, new EmailRecoveryDialogListener(fragment));
                    break;
                case 8:
                    // default-argument bridge: mask 1 keeps the flag's default
                    LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
                    timber.log.Timber.d("Loading");
                    break;
                case 3:
                    // default-argument bridge: mask 2 keeps the second argument's default
                    LoadingDialogFragment.showInvalidDetailsWithDefaults(fragment, true, null, 2, null);
                    break;
                case 4:
                    break;
                default:
                    AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
