/*
 * Button handler for the dialog shown when a full-name change fails. It dismisses the dialog, then
 * sends a back press to the activity to leave the screen.
 */
package app.accountsettings.handlers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.accountsettings.ChangeFullNameFragment;

public final class FullNameErrorCallback implements ButtonClickListener {
	public final ChangeFullNameFragment fragment;

	@Override
	public final void onButtonClick(TwoButtonDialog dialog) {
		dialog.dialog.dismiss();
		fragment.requireActivity().onBackPressed();
	}

	public FullNameErrorCallback(ChangeFullNameFragment fragment) {
		this.fragment = fragment;
	}
}
