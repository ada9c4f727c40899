package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.R;
import me.evtelor.app.views.editProfile.EditProfileActivity;

/**
 * Listener for a dialog of the {@link EditProfileActivity}.
 * When the button is clicked, the dialog is dismissed and the activity navigates back with a slide-down transition.
 *
 * @property activity The {@link EditProfileActivity} instance the listener is bound to.
 */
public final class ActivityTransitionListener implements ButtonClickListener {
    public final EditProfileActivity activity;

    public ActivityTransitionListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        EditProfileActivity activity = this.activity;
        // The dialog is closed first so it does not outlive the screen change.
        twoButtonDialog.dialog.dismiss();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // overridePendingTransition applies to the activity change made just before it, so it
        // stays after the back press.
        activity.overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }
}
