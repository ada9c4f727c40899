/*
 * Shows or hides the verification badge on the settings screen each time the observed resource
 * changes. An update is acted on only when it is non-null, its status has ordinal 0 (the case
 * logged as a success) and it carries data. That data is cast to AccountSettings and passed to
 * ViewUtils.isVerified, which decides between VISIBLE and GONE. Updates in any other state leave
 * the badge as it was.
 */
package app.settings.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import me.evtelor.app.R;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.AccountSettings;
import me.evtelor.app.views.settings.SettingsActivity;

import app.ble.scan.ViewUtils;

/**
 * Receives updates from the {@link app.data.repository.ProfileVerificationResource} and shows
 * whether the account is verified.
 *
 */
public final class AccountVerificationObserver implements Observer {
    public final SettingsActivity activity;
    public AccountVerificationObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onChanged(Object o) {
        Resource profileVerify = (Resource) o;
        if (profileVerify != null && profileVerify.getStatus().ordinal() == 0 && profileVerify.getData() != null) {
            timber.log.Timber.d("Success " + profileVerify.getData());
            if (ViewUtils.isVerified((AccountSettings) profileVerify.getData())) {
                ((ImageView) this.activity.findViewById(R.id.accountVerificationStatus)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) this.activity.findViewById(R.id.accountVerificationStatus)).setVisibility(View.GONE);
            }
            AccountSettings data = (AccountSettings) profileVerify.getData();
        }
    }
}
