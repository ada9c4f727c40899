package app.editprofile.observers;

import androidx.lifecycle.Observer;

import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * The FragmentEditModeObserver observes the save status of the EditProfileFragment
 * and starts the action that belongs to the status.
 *
 * @param fragment The EditProfileFragment instance that this observer is attached to.
 */
public final class FragmentEditModeObserver implements Observer {
    public final EditProfileFragment fragment;

    public FragmentEditModeObserver(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        EditProfileFragment fragment = this.fragment;
        // 1 (pending) shows the loading dialog, 2 (error) dismisses it and 3 (success) finishes the
        // edit. Null or any other value does nothing.
        Integer mode = (Integer) obj;
        if (mode == null || mode.intValue() != 1) {
            if (mode == null || mode.intValue() != 2) {
                if (mode != null && mode.intValue() == 3) {
                    fragment.finishEdit(true);
                }
            } else {
                fragment.dismissDialog();
            }
        } else {
            fragment.showLoadingDialog(false);
        }
    }
}
