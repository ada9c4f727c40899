/*
 * Stateless singleton button handler that closes the underlying dialog of the clicked
 * TwoButtonDialog; a null TwoButtonDialog turns the click into a no-op.
 */
package app.discovery.refresh;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.home.MainActivity;

public final class SheetDismissListener implements ButtonClickListener {
    public static final SheetDismissListener INSTANCE = new SheetDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        int i = MainActivity.DEFAULT_SPREAD;
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
