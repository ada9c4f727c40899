/*
 * Handles the photo-source menu that PhotoTilesPickClickListener shows, with "Take Photo" at index
 * 0 and "Choose Photo" at index 1. Index 0 opens the full-screen camera with request code 5002.
 * Index 1 opens the multi-select gallery with request code 5001, limited to the slots left out of
 * six. Any other index does nothing.
 */
package app.profile.setup.listeners;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.models.OptionMenuFragment;
import me.evtelor.app.data.local.MediaDetails;
import me.evtelor.app.views.camera.CameraActivity;
import me.evtelor.app.views.profileSetup.PhotoTilesFragment;

public final class PhotoSourceListener implements OptionMenuFragment.MenuItemClickListener {
    public final PhotoTilesFragment fragment;

    public PhotoSourceListener(PhotoTilesFragment photoTilesFragment) {
        this.fragment = photoTilesFragment;
    }

    @Override // app.models.OptionMenuFragment.MenuItemClickListener
    public void onMenuItemClick(int index) {
        if (index != 0) {
            if (index == 1) {
                CameraActivity.CameraLauncher cameraLauncher = CameraActivity.launcher;
                FragmentActivity activity = this.fragment.requireActivity();
                Object tiles = this.fragment.getViewModel().mediaTiles.getValue();
                // Up to six photos in total; only the remaining slots can be picked
                int remaining = 6;
                // With no tile list yet, all six slots are offered. Otherwise the current count is
                // subtracted: for example, four existing tiles leave 6 - 4 = 2 photos that can be
                // picked.
                if (tiles != null) {
                    ArrayList<MediaDetails> value = this.fragment.getViewModel().mediaTiles.getValue();
                    Integer size = value == null ? null : Integer.valueOf(value.size());
                    remaining = 6 - size.intValue();
                }
                cameraLauncher.start("MULTISELECT_GALLERY", activity, 5001, remaining);
                return;
            }
            return;
        }
        CameraActivity.CameraLauncher cameraLauncher2 = CameraActivity.launcher;
        FragmentActivity activity2 = this.fragment.requireActivity();
        CameraActivity.CameraLauncher.startWithDefaults(cameraLauncher2, "FULL_SCREEN_CAMERA", activity2, 5002, 0, 8);
    }
}
