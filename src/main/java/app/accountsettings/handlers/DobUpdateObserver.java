/*
 * Turns each state of the date-of-birth update into UI. Loading shows the default loading dialog.
 * Success closes it and shows a confirmation dialog quoting the new date. Any other status shows a
 * failure dialog whose button, via DismissAndGoBackListener, closes it and goes back.
 */
package app.accountsettings.handlers;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.ChangeDOBFragment;

import app.ui.LoadingDialogFragment;

public final class DobUpdateObserver implements Observer {
    public final ChangeDOBFragment fragment;

    public DobUpdateObserver(ChangeDOBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource.getStatus() == Status.LOADING) {
            LoadingDialogFragment.showLoadingDialogWithDefaults(this.fragment, false, 1, null);
        } else if (resource.getStatus() == Status.SUCCESS) {
            this.fragment.dismissDialog();
            // The message ends with the UI-formatted date in quotes and a full stop, as "<success
            // message> '<date>'."; a null date prints as 'null'.
            String str = this.fragment.requireContext().getString(R.string.change_dob_success_message) + " '" + ((Object) this.fragment.getSignUpViewModel().formattedDateForUi.getValue()) + "'.";
            String string = this.fragment.requireContext().getString(R.string.change_dob_success_title);
            this.fragment.showDialog(str, string, new DobDialogCallback(this.fragment));
        } else {
            String string2 = this.fragment.requireContext().getString(R.string.change_dob_error_message);
            String string3 = this.fragment.requireContext().getString(R.string.change_failed_title);
            this.fragment.showDialog(string2, string3, new DismissAndGoBackListener(this.fragment));
        }
    }
}
