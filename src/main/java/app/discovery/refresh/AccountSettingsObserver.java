/*
 * Handles the account-settings result delivered through live data. On success it stores the
 * current time and increments a counter in the home view model's settings preferences. It then
 * either shows a two-button verification prompt or sets the account-verification preference to
 * true. Statuses other than SUCCESS change nothing, and a null data payload still updates the time
 * and the counter.
 */
package app.discovery.refresh;

import java.util.Date;

import androidx.lifecycle.Observer;

import app.data.prefs.SettingsPrefs;
import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import app.ble.scan.ViewUtils;
import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.AccountSettings;
import me.evtelor.app.enum_.Status;
import me.evtelor.app.views.home.MainActivity;

public final class AccountSettingsObserver implements Observer {
    public final MainActivity activity;

    public AccountSettingsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        Resource resource = (Resource) obj;
        if (resource.getStatus() == Status.SUCCESS) {
            DiscoveryRefreshViewModel homeViewModel = activity.getHomeViewModel();
            SettingsPrefs shownTimePrefs = homeViewModel.sharedPref;
            long time = new Date().getTime();
            // The time and the count are written for every successful result, even when the data
            // is null. Example: a stored count of 2 becomes 3, and a missing key reads as 0 and
            // becomes 1.
            shownTimePrefs.prefs.edit().putLong(shownTimePrefs.dialogTimeKey, time).apply();
            SettingsPrefs countPrefs = homeViewModel.sharedPref;
            int dialogCount = countPrefs.prefs.getInt(countPrefs.dialogCountKey, 0);
            countPrefs.prefs.edit().putInt(countPrefs.dialogCountKey, dialogCount + 1).apply();
            AccountSettings accountSettings = (AccountSettings) resource.getData();
            if (accountSettings != null) {
                // When needsVerification is true, the prompt is shown and the method returns, so
                // the verification preference below is written only when verification is not
                // needed.
                if (ViewUtils.needsVerification(accountSettings)) {
                    String positiveTitle = activity.getString(R.string.verification_dialog_title);
                    String positiveMessage = activity.getString(R.string.verification_dialog_message);
                    ButtonClickListener negativeListener = DialogCloseListener.INSTANCE;
                    AccountSettingsDialogListener positiveListener = new AccountSettingsDialogListener(activity);
                    // The noButton is labelled Later and runs DialogCloseListener. The okButton is
                    // labelled OK and runs AccountSettingsDialogListener, which is given the
                    // activity.
                    TwoButtonDialog twoButtonDialog = new TwoButtonDialog(activity, positiveTitle, positiveMessage, false, null, false);
                    twoButtonDialog.negativeListener = negativeListener;
                    twoButtonDialog.dialog.dismiss();
                    twoButtonDialog.buttonsHidden = true;
                    twoButtonDialog.noButton.setText("Later");
                    twoButtonDialog.positiveListener = positiveListener;
                    twoButtonDialog.dialog.dismiss();
                    twoButtonDialog.okButton.setText("OK");
                    twoButtonDialog.show();
                    return;
                }
                SettingsPrefs settingsPrefs = activity.getHomeViewModel().sharedPref;
                settingsPrefs.prefs.edit().putBoolean(settingsPrefs.accountVerificationKey, true).apply();
            }
        }
    }
}
