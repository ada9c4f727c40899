/*
 * Follows the same flow as the email recovery result observer, but for the verification request.
 * Any update other than Status.LOADING dismisses the current dialog. Success shows the
 * verification link message with a button that goes back through EmailVerificationDialogListener,
 * and the case that logs Loading opens a loading dialog. Any ordinal not listed shows a generic
 * system error.
 */
package app.accountrecovery.observers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountrecovery.EmailRecoveryFragment;

public final class EmailVerificationResultObserver implements Observer<Resource<?>> {

    public final EmailRecoveryFragment fragment;

    public EmailVerificationResultObserver(EmailRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<?> stringResource) {
        if (stringResource != null) {
            if (stringResource.getStatus() != Status.LOADING) {
                fragment.dismissDialog();
            }
            // cases are Status ordinals
            switch (stringResource.getStatus().ordinal()) {
                case 0:
                    timber.log.Timber.d("Success " + stringResource.getData());
                    String message = fragment.requireContext().getString(R.string.verification_email_link_message);
                    String title = fragment.requireContext().getString(R.string.verification_link_title);
                    fragment.showDialog(message, title, new EmailVerificationDialogListener(fragment));
                    break;
                case 8:
                    // default-argument bridge: mask 1 keeps the flag's default
                    LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
                    timber.log.Timber.d("Loading");
                    break;
                // Unlike the recovery observer, case 3 shows nothing here. Because the dismissal
                // above has already run, these statuses only close the fragment's dialog.
                case 3:
                case 4:
                    break;
                default:
                    AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
