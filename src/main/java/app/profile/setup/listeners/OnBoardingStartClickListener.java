/*
 * Click listener that starts ProfileSetupActivity from the onboarding fragment's host activity.
 * The current activity stays on the back stack, because no finish call or intent flags are used.
 */
package app.profile.setup.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.views.profileSetup.ProfileOnBoardingFragment;
import me.evtelor.app.views.profileSetup.ProfileSetupActivity;

public final class OnBoardingStartClickListener implements View.OnClickListener {
    public final ProfileOnBoardingFragment fragment;

    public OnBoardingStartClickListener(ProfileOnBoardingFragment profileOnBoardingFragment) {
        this.fragment = profileOnBoardingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileOnBoardingFragment profileOnBoardingFragment = this.fragment;
        int defaultFlag = ProfileOnBoardingFragment.initialIndex;
        // requireActivity throws when the fragment is not attached, so this click must only arrive
        // while the fragment is in an activity.
        Activity activity = profileOnBoardingFragment.requireActivity();
        Intent intent = new Intent(activity, ProfileSetupActivity.class);
        activity.startActivity(intent);
    }
}
