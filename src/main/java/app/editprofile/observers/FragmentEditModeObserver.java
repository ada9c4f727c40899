package app.editprofile.observers;

import androidx.lifecycle.Observer;

import me.evtelor.app.views.editProfile.EditProfileFragment;

/**
 * The FragmentEditModeObserver observes the edit mode of the EditProfileFragment
 * and starts the action that belongs to the mode.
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
        // 1 opens the camera, 2 the gallery and 3 the media picker, each with its own fixed flag.
        // Null or any other value does nothing.
        Integer mode = (Integer) obj;
        if (mode == null || mode.intValue() != 1) {
            if (mode == null || mode.intValue() != 2) {
                if (mode != null && mode.intValue() == 3) {
                    fragment.openMediaPicker(true);
                }
            } else {
                fragment.openGallery();
            }
        } else {
            fragment.openCamera(false);
        }
    }
}
