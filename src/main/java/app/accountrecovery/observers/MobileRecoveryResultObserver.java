/*
 * Updates the mobile recovery screen from the status of the recovery request. Every update except
 * Status.LOADING first dismisses the current dialog. Success then shows the mobile recovery
 * message with a button that opens the welcome screen through MobileRecoveryDialogListener, and
 * the case that logs Loading shows a loading dialog. Cases 7 and 3 show invalid-details feedback,
 * case 4 is ignored, and any other ordinal shows a generic system error.
 */
package app.accountrecovery.observers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountrecovery.MobileNoRecoveryFragment;

public final class MobileRecoveryResultObserver implements Observer<Resource<?>> {

    public final MobileNoRecoveryFragment fragment;

    public MobileRecoveryResultObserver(MobileNoRecoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Resource<?> recoveryResponseResource) {
        if (recoveryResponseResource != null) {
            if (recoveryResponseResource.getStatus() != Status.LOADING) {
                fragment.dismissDialog();
            }
            // cases are Status ordinals
            switch (recoveryResponseResource.getStatus().ordinal()) {
                case 0:
                    timber.log.Timber.d("Success " + recoveryResponseResource.getData());
                    String message = fragment.requireContext().getString(R.string.recovery_account_mobile_msg);
                    String title = fragment.requireContext().getString(R.string.recovery_account_success_title);
                    fragment.showDialog(message, title, new MobileRecoveryDialogListener(fragment));
                    break;
                case 8:
                    // default-argument bridge: mask 1 keeps the flag's default
                    LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
                    timber.log.Timber.d("Loading");
                    break;
                // Case 7 uses the static helper with its default message and passes false where
                // the email recovery observer's case 3 passes true.
                case 7:
                    // default-argument bridge: mask 2 keeps the second argument's default
                    LoadingDialogFragment.showInvalidDetailsWithDefaults(fragment, false, null, 2, null);
                    break;
                case 4:
                    break;
                // Case 3 supplies an explicit try-again message instead of the default and calls
                // the fragment directly rather than going through the static helper. The braces
                // keep errorMessage local to this case.
                case 3: {
                    String errorMessage = fragment.getString(R.string.try_again_error_msg);
                    fragment.showInvalidDetails(false, errorMessage);
                    break;
                }
                default:
                    AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1),
                            fragment.getView(), 0, 8);
            }
        }
    }
}
