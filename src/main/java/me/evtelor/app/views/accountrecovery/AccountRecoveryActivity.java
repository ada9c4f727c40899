package me.evtelor.app.views.accountrecovery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.ui.LoadingDialogActivity;

import j.r.a0.a;

import java.util.Iterator;

import me.evtelor.app.R;

public final class AccountRecoveryActivity extends LoadingDialogActivity {

    public boolean onNavigateUp() {
        NavController navController = a.k(this, R.id.recoveryContainer);
        return navController.g();
    }


    public void onBackPressed() {
        r.b();
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recovery);
    }

    // Forwards the result to every fragment hosted by the primary navigation fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Iterable<Fragment> fragments;
        // With no primary navigation fragment or no child manager, nothing is forwarded, but super
        // still runs.
        Fragment navHostFragment = k0().t;
        FragmentManager fragmentManager = navHostFragment != null ? navHostFragment.getChildFragmentManager() : null;
        if (fragmentManager != null && (fragments = fragmentManager.getFragments()) != null) {
            Iterator<Fragment> iterator = fragments.iterator();

            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                // Every hosted fragment gets the result, whichever one made the request, so each
                // must check requestCode itself.
                fragment.onActivityResult(requestCode, resultCode, data);
                w.a.a.a_2 logger = w.a.a.a_4;
                String message = "onActivityResult activity====> called " + fragment;
                Object[] args = new Object[0];
                logger.c(message, args);
            }
        }

        // Super runs only after the children have been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
