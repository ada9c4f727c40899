package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

/**
 * Dismisses a dialog of the edit profile activity when its button is clicked.
 * The class provides an instance of itself as a public static field.
 */
public final class ActivityDismissListener implements ButtonClickListener {
    /**
     * Keeps no state, so one shared instance serves every dialog. A null dialog throws
     * NullPointerException.
     */
    public static final ActivityDismissListener instance = new ActivityDismissListener();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        twoButtonDialog.dialog.dismiss();
    }
}
