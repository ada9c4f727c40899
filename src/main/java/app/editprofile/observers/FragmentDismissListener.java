package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

/**
 * A listener that dismisses the dialog of the edit profile fragment when a button is clicked.
 *
 * @property instance a static instance of the listener
 */
public final class FragmentDismissListener implements ButtonClickListener {
    public static final FragmentDismissListener instance = new FragmentDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        // Unlike ActivityDismissListener, a null dialog is tolerated and nothing happens.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
