/*
 * Reacts to each state of a full-name change request whose LiveData is observed by
 * FullNameSubmitListener, showing a loading, success or failure dialog.
 */
package app.accountsettings.handlers;

import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.ChangeFullNameFragment;

public final class FullNameResultObserver implements Observer {
	public final ChangeFullNameFragment fragment;

	@Override
	public final void onChanged(Object value) {
		Resource resource = (Resource) value;
		// The resource is cast and read directly, so a null value would throw here.
		if (resource.getStatus() == Status.LOADING) {
			LoadingDialogFragment.showLoadingDialogWithDefaults(fragment, false, 1, null);
		} else if (resource.getStatus() == Status.SUCCESS) {
			// The loading dialog is dismissed before the success dialog replaces it.
			fragment.dismissDialog();
			// The name is read back from the view model. String.valueOf turns a null value into
			// the text null, so the message ends with " 'null'." in that case.
			String successMessage = fragment.requireContext().getString(R.string.change_full_name_success_message) + " '"
					+ String.valueOf(fragment.getViewModel().fullName.getValue()) + "'.";
			String successTitle = fragment.requireContext().getString(R.string.change_fullname_success_title);
			fragment.showDialog(successMessage, successTitle, new FullNameSuccessCallback(fragment));
		} else {
			// Every status other than LOADING and SUCCESS takes this failure branch. Its button
			// leaves the screen through FullNameErrorCallback.
			String errorMessage = fragment.requireContext().getString(R.string.change_full_name_error_message);
			String errorTitle = fragment.requireContext().getString(R.string.change_failed_title);
			fragment.showDialog(errorMessage, errorTitle, new FullNameErrorCallback(fragment));
		}
	}

	public FullNameResultObserver(ChangeFullNameFragment fragment) {
		this.fragment = fragment;
	}
}
