/*
 * Handles each state of a password change request started by PasswordResetSubmitListener. Any
 * state other than LOADING first dismisses the fragment's dialog, then the Status ordinal picks
 * the branch. Ordinal 0 with data shows the success dialog, 1 shows the 405 dialog or the generic
 * error, 4 does nothing and 8 shows the loading dialog. Every other ordinal shows the generic
 * system error.
 */
package app.accountsettings.handlers;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.helpers.ActivityHelper;
import app.ui.popup.AlertWindow;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.PasswordResetFragment;
import timber.log.Timber;

public final class PasswordResetResultObserver implements Observer {
	public final PasswordResetFragment fragment;

	@Override
	public final void onChanged(Object value) {
		Resource resource = (Resource) value;
		// A null resource is ignored.
		if (resource != null) {
			if (resource.getStatus() != Status.LOADING) {
				fragment.dismissDialog();
			}
			// branches follow the Status ordinals
			int ordinal = resource.getStatus().ordinal();
			if (ordinal != 0) {
				// Ordinal 1 shows a dialog for error code 405. Any other code is logged and
				// shows the generic system error.
				if (ordinal != 1) {
					// Ordinal 4 falls through with no action after the dialog is dismissed.
					if (ordinal != 4) {
						if (ordinal != 8) {
							FragmentActivity activity = fragment.requireActivity();
							String errorMessage = fragment.getResources().getString(R.string.error_msg_1);
							AlertWindow.showSystemError(activity, errorMessage, fragment.getView(), 0, 8);
						} else {
							// Outside touches are disabled on the activity while the loading
							// dialog is shown.
							ActivityHelper.disableOutsideTouch(fragment.requireActivity());
							LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
							Timber.d("Loading");
						}
					}
				} else {
					Timber.d("Error ===> " + resource);
					if (resource.getErrorCode() == 405) {
						String errorMessage = fragment.requireContext().getString(R.string.password_reset_error_message);
						String errorTitle = fragment.requireContext().getString(R.string.password_reset_error_title);
						// Shows a dialog built from the 405 message and title through the
						// LoadingDialogFragment helper, with no button callback.
						LoadingDialogFragment.showDialogWithDefaults(fragment, errorMessage, errorTitle, null, 4, null);
					} else {
						Timber.d("failed " + resource.getMessage());
						AlertWindow.showSystemError(fragment.requireActivity(), fragment.getResources().getString(R.string.error_msg_1), fragment.getView(), 0, 8);
					}
				}
			} else if (resource.getData() != null) {
				// Ordinal 0 with null data does nothing. With data, the success dialog's button
				// leaves the screen through PasswordResetSuccessCallback.
				Timber.d("Success " + resource.getData());
				String successMessage = fragment.requireContext().getString(R.string.password_reset_success_message);
				String successTitle = fragment.requireContext().getString(R.string.password_reset_success_title);
				fragment.showDialog(successMessage, successTitle, new PasswordResetSuccessCallback(fragment));
			}
		}
	}

	public PasswordResetResultObserver(PasswordResetFragment fragment) {
		this.fragment = fragment;
	}
}
