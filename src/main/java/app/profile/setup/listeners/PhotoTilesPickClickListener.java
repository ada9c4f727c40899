/*
 * Click handler for adding photos to the profile tiles. Once six tiles exist it refuses and shows
 * a limit dialog. Otherwise it shows an OptionMenuFragment whose choices are routed to
 * PhotoSourceListener. The order of the menu items fixes the indexes that PhotoSourceListener
 * checks, so reordering the array would swap camera and gallery.
 */
package app.profile.setup.listeners;

import android.view.View;

import app.models.OptionMenuFragment;
import app.ui.LoadingDialogFragment;
import me.evtelor.app.R;
import me.evtelor.app.views.camera.CameraActivity;
import me.evtelor.app.views.profileSetup.PhotoTilesFragment;

import java.util.ArrayList;
import timber.log.Timber;

public final class PhotoTilesPickClickListener implements View.OnClickListener {
    public final PhotoTilesFragment fragment;

    public PhotoTilesPickClickListener(PhotoTilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PhotoTilesFragment photoTilesFragment = this.fragment;
        int defaultFlag = PhotoTilesFragment.DEFAULT_INDEX;
        Timber.d("Selected count " + CameraActivity.selectedMedia);
        if (photoTilesFragment.getViewModel().mediaTiles.getValue() != null) {
            Object value = photoTilesFragment.getViewModel().mediaTiles.getValue();
            // Six is the same cap that PhotoSourceListener uses to count the remaining gallery
            // slots. Only an exact count of six shows the limit dialog.
            if (((ArrayList) value).size() == 6) {
                String message = photoTilesFragment.getString(R.string.max_photo_reached_message);
                String title = photoTilesFragment.getString(R.string.max_photo_reached_title);
                LoadingDialogFragment.showDialogWithDefaults(photoTilesFragment, message, title, null, 4, null);
                return;
            }
        }
        // Any exception while building or showing the menu is printed and swallowed, so the click
        // then has no visible effect.
        try {
            OptionMenuFragment optionMenuFragment = new OptionMenuFragment();
            optionMenuFragment.setMenuListener(new PhotoSourceListener(photoTilesFragment));
            optionMenuFragment.setMenuItems(new String[]{"Take Photo", "Choose Photo"});
            optionMenuFragment.show(photoTilesFragment.getParentFragmentManager(), "ProfileTiles");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
