package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;

/**
 * This class implements the ButtonClickListener interface to handle button click events in the Dialog.
 * It is used as a listener for a dialog, and upon clicking on a button, it dismisses the dialog.
 * A single instance of FragmentDismissHandler is provided as a public static field.
 */
public final class FragmentDismissHandler implements ButtonClickListener {
    public static final FragmentDismissHandler instance = new FragmentDismissHandler();

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        // A null dialog is ignored, and otherwise any button dismisses it. It behaves like
        // FragmentDismissListener, and the static instance can be shared because it keeps no
        // state.
        if (twoButtonDialog != null) {
            twoButtonDialog.dialog.dismiss();
        }
    }
}
