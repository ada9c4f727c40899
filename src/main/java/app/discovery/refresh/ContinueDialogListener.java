/*
 * Dialog button handler that dismisses the given dialog when one is passed, then asks the main
 * activity to request BLE permissions, which happens even when the dialog argument is null.
 */
package app.discovery.refresh;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.home.MainActivity;

public final class ContinueDialogListener implements ButtonClickListener {
    public final MainActivity activity;

    public ContinueDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        MainActivity activity = this.activity;
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
        activity.requestBlePermissions();
    }
}
