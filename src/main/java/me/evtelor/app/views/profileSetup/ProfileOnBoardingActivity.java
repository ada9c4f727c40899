package me.evtelor.app.views.profileSetup;

import android.os.Bundle;

import j.o.b.c0;

import app.ui.LoadingDialogActivity;

import me.evtelor.app.R;

public final class ProfileOnBoardingActivity extends LoadingDialogActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the transaction, because setupProfileContainer has to
        // exist when the fragment is placed into it.
        setContentView(R.layout.activity_profile_on_boarding);
        ProfileOnBoardingFragment profileOnBoardingFragment = new ProfileOnBoardingFragment();
        c0 supportFragmentManager = k0();
        j.o.b.a transaction = new j.o.b.a(supportFragmentManager);
        transaction.f(R.id.setupProfileContainer, profileOnBoardingFragment, null, 1);
        transaction.c();
    }
}
