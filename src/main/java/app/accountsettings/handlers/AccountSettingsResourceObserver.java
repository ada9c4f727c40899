/*
 * Watches the session resource requested from a dialog button and, once it succeeds with data,
 * starts the welcome activity from the settings screen. Non-loading states close the fragment's
 * dialog, and the loading ordinal shows the default loading dialog. Ordinals 1 and 4 are dropped
 * silently, and any other ordinal shows the generic error popup. ObserveAfterDismissListener is
 * the code shown attaching it.
 */
package app.accountsettings.handlers;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.ui.LoadingDialogFragment;
import app.ui.popup.AlertWindow;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.accountsettings.AccountSettingFragment;

public final class AccountSettingsResourceObserver implements Observer {
    public final AccountSettingFragment fragment;

    public AccountSettingsResourceObserver(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource resource = (Resource) obj;
        if (resource != null) {
            if (resource.getStatus() != Status.LOADING) {
                this.fragment.dismissDialog();
            }
            // Status ordinal 0 delivers the data, 8 is loading, 1 and 4 are ignored
            int ordinal = resource.getStatus().ordinal();
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 8) {
                        FragmentActivity activity = this.fragment.requireActivity();
                        String string = this.fragment.getResources().getString(R.string.error_msg_1);
                        AlertWindow.showSystemError(activity, string, this.fragment.getView(), 0, 8);
                    } else {
                        LoadingDialogFragment.showLoadingDialogWithDefaults(this.fragment, false, 1, null);
                        timber.log.Timber.d("Loading");
                    }
                }
            } else if (resource.getData() != null) {
                // The dialog is dismissed a second time before leaving the screen; a success
                // without data does nothing at all.
                this.fragment.dismissDialog();
                timber.log.Timber.d("Success " + resource.getData());
                FragmentActivity activity = this.fragment.requireActivity();
                this.fragment.startWelcomeActivity(activity);
            }
        }
    }
}
