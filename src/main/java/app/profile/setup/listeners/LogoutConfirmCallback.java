package app.profile.setup.listeners;

import app.ui.dialog.ButtonClickListener;
import app.ui.dialog.TwoButtonDialog;
import me.evtelor.app.views.profileSetup.ProfileOnBoardingFragment;

/**
 * Runs when logout is confirmed. It closes the dialog, then observes the session resource with the
 * fragment's view as lifecycle owner, so updates stop once the fragment's view is destroyed.
 */
public final class LogoutConfirmCallback implements ButtonClickListener {
    public final ProfileOnBoardingFragment fragment;

    public LogoutConfirmCallback(ProfileOnBoardingFragment profileOnBoardingFragment) {
        this.fragment = profileOnBoardingFragment;
    }

    @Override // app.ui.dialog.ButtonClickListener
    public final void onButtonClick(TwoButtonDialog twoButtonDialog) {
        ProfileOnBoardingFragment profileOnBoardingFragment = this.fragment;
        twoButtonDialog.dialog.dismiss();
        profileOnBoardingFragment.getViewModel().changePasswordRepository.loadSessionResource().observe(profileOnBoardingFragment.getViewLifecycleOwner(), new OnBoardingResourceObserver(profileOnBoardingFragment));
    }
}
