package app.editprofile.observers;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.editProfile.EditProfileActivity;

/**
 * Listener for a dialog of the {@link EditProfileActivity}.
 * When the button is clicked, the dialog is dismissed and the result of saving the profile is observed
 * with an {@link ActivityResourceObserver}.
 */
public final class ActivityDialogListener implements ButtonClickListener {

    public final EditProfileActivity activity;

    public ActivityDialogListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        EditProfileActivity activity = this.activity;
        // The dialog is dismissed before the save starts. Every click calls saveProfile() again
        // and attaches a new ActivityResourceObserver with the activity as lifecycle owner.
        twoButtonDialog.dialog.dismiss();
        ((ProfileEditViewModel) activity.viewModelLazy.getValue()).accountSettingsRepository.loadSessionResource()
                .observe(activity, new ActivityResourceObserver(activity));
    }
}
