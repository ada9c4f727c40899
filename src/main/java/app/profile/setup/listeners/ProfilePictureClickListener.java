/*
 * Click listener for the profile picture. The first click while showOnBoarding is set clears that
 * flag and shows the onboarding popup instead of photo options. Later clicks go straight to
 * showPhotoOptions.
 */
package app.profile.setup.listeners;

import android.content.Context;
import android.view.View;

import app.ui.popup.AlertWindow;
import me.evtelor.app.views.profileSetup.ProfilePictureFragment;
import me.evtelor.app.views.profileSetup.ProfilePictureFragmentOnViewCreatedLambda;

public final class ProfilePictureClickListener implements View.OnClickListener {
    public final ProfilePictureFragment fragment;

    public ProfilePictureClickListener(ProfilePictureFragment profilePictureFragment) {
        this.fragment = profilePictureFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfilePictureFragment profilePictureFragment = this.fragment;
        int defaultFlag = ProfilePictureFragment.DEFAULT_INDEX;
        if (profilePictureFragment.showOnBoarding) {
            // The flag is cleared before the popup is shown, so the popup appears only once. The
            // popup receives a callback bound to the fragment, and this click does not open photo
            // options.
            profilePictureFragment.showOnBoarding = false;
            Context context = profilePictureFragment.requireContext();
            View rootView = profilePictureFragment.requireView();
            AlertWindow.showOnBoardingPopup(context, rootView, new ProfilePictureFragmentOnViewCreatedLambda(profilePictureFragment));
            return;
        }
        profilePictureFragment.showPhotoOptions();
    }
}
