/*
 * Hosts profile onboarding by placing a ProfileOnBoardingFragment into the setupProfileContainer
 * view after the layout is set.
 */
package me.evtelor.app.views.profileSetup;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.LoadingDialogActivity;

import me.evtelor.app.R;

public final class ProfileOnBoardingActivity extends LoadingDialogActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_profile_on_boarding);
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy.
        if (bundle != null) {
            return;
        }
        ProfileOnBoardingFragment profileOnBoardingFragment = new ProfileOnBoardingFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The add must follow setContentView so the container view exists.
        transaction.add(R.id.setupProfileContainer, profileOnBoardingFragment, null);
        transaction.commit();
    }
}
