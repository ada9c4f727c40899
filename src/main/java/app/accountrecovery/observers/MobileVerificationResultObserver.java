/*
 * Handles the status of the mobile verification request. Every update except Status.LOADING
 * dismisses the current dialog. Success shows the verification link message with a button that
 * goes back through MobileVerificationDialogListener, and the case that logs Loading opens a
 * loading dialog. Any ordinal not listed shows a generic system error popup.
 */
package app.accountrecovery.observers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountrecovery.MobileNoRecoveryFragment;

public final class MobileVerificationResultObserver implements Observer<Resource<?>> {

    public final MobileNoRecoveryFragment fragment;

    public MobileVerificationResultObserver(MobileNoRecoveryFragment fragment) {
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
                    // Uses a different message string from the email verification observer but
                    // shares its title string.
                    String message = fragment.requireContext().getString(R.string.verification_link_message);
                    String title = fragment.requireContext().getString(R.string.verification_link_title);
                    fragment.showDialog(message, title, new MobileVerificationDialogListener(fragment));
                    break;
                case 8:
                    // default-argument bridge: mask 1 keeps the flag's default
                    LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
                    timber.log.Timber.d("Loading");
                    break;
                // Cases 3, 4 and 7 show nothing. Because the dismissal above has already run, they
                // only close the fragment's dialog.
                case 3:
                case 4:
                case 7:
                    break;
                default:
                    AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
