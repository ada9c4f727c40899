/*
 * Handles a dialog button by closing the dialog, if one was passed, and then asking the home
 * activity to request Bluetooth permissions.
 */
package app.discovery.refresh;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import kotlin.jvm.internal.Intrinsics;

import me.evtelor.app.views.home.MainActivity;

public final class DialogDismissListener implements ButtonClickListener {
    public final MainActivity activity;

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog alertDialog) {
        MainActivity activity = this.activity;
        int defaultSpread = MainActivity.DEFAULT_SPREAD;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (alertDialog != null) {
            alertDialog.dialog.dismiss();
        }
        // The permission request is made even when the dialog argument is null.
        activity.requestBlePermissions();
    }
}
