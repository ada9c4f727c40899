/*
 * Handles a button press on a two-button dialog by closing the dialog and opening the account
 * settings screen from the home activity.
 */
package app.discovery.refresh;

import android.app.Activity;
import android.content.Intent;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.accountsettings.AccountSettingsActivity;
import me.evtelor.app.views.home.MainActivity;

public final class AccountSettingsDialogListener implements ButtonClickListener {
    public final MainActivity activity;

    public AccountSettingsDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog alertDialog) {
        Activity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null dialog is allowed: the dismiss step is skipped and the settings screen still
        // opens.
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The activity is the launch context, so the settings screen opens on top of it.
        activity.startActivity(new Intent(activity, AccountSettingsActivity.class));
    }
}
