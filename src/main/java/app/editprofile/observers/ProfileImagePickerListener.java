/*
 * Handles a choice from the profile image option menu by opening the camera screen in one of two
 * modes. Item 0 starts the full-screen camera with request code 5002. Item 1 starts the
 * multi-select gallery with request code 5001, limited to the slots left out of six media tiles.
 * Any other item value does nothing.
 */
package app.editprofile.observers;

import androidx.fragment.app.FragmentActivity;

import app.models.OptionMenuFragment;

import java.util.ArrayList;

import me.evtelor.app.data.local.MediaDetails;
import me.evtelor.app.views.camera.CameraActivity;
import me.evtelor.app.views.editProfile.EditProfileFragment;

public final class ProfileImagePickerListener implements OptionMenuFragment.MenuItemClickListener {
    public final EditProfileFragment fragment;

    public ProfileImagePickerListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuItemClick(int clickEvent) {
        if (clickEvent != 0) {
            if (clickEvent == 1) {
                CameraActivity.CameraLauncher companion = CameraActivity.launcher;
                FragmentActivity activity = fragment.requireActivity();
                Object mediaTiles = fragment.getViewModel().mediaTiles.getValue();
                // With no tile list yet, all six slots are offered.
                int pendingListSize = 6;
                if (mediaTiles != null) {
                    ArrayList<MediaDetails> currentTiles = fragment.getViewModel().mediaTiles.getValue();
                    Integer size;
                    if (currentTiles == null) {
                        size = null;
                    } else {
                        size = currentTiles.size();
                    }
                    // Example: with four tiles already present, 6 - 4 leaves two picks for the
                    // gallery.
                    pendingListSize = 6 - size.intValue();
                }
                companion.start("MULTISELECT_GALLERY", activity, 5001, pendingListSize);
            }
        } else {
            CameraActivity.CameraLauncher companion = CameraActivity.launcher;
            FragmentActivity activity = fragment.requireActivity();
            CameraActivity.CameraLauncher.startWithDefaults(companion, "FULL_SCREEN_CAMERA", activity, 5002, 0, 8);
        }
    }
}
