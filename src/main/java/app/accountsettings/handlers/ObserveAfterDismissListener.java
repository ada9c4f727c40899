/*
 * Button handler on the account-settings screen that dismisses its dialog and then starts
 * observing the change-password repository's session resource. AccountSettingsResourceObserver
 * reacts to the states of that resource.
 */
package app.accountsettings.handlers;

import me.evtelor.app.views.accountsettings.AccountSettingFragment;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

public final class ObserveAfterDismissListener implements ButtonClickListener {
    public final AccountSettingFragment fragment;

    public ObserveAfterDismissListener(AccountSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog dialog) {
        AccountSettingFragment fragment = this.fragment;
        dialog.dialog.dismiss();
        // The fragment itself, not its view, is the lifecycle owner here, and each press registers
        // a new AccountSettingsResourceObserver.
        fragment.getViewModel().changePasswordRepository.loadSessionResource().observe(fragment, new AccountSettingsResourceObserver(fragment));
    }
}
