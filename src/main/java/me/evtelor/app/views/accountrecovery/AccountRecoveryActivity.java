/*
 * Hosts the account recovery navigation graph in recoveryContainer. Up navigation goes to that
 * graph's controller, and back plays a custom exit animation.
 */
package me.evtelor.app.views.accountrecovery;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import app.ui.LoadingDialogActivity;

import androidx.navigation.Navigation;

import java.util.Iterator;

import me.evtelor.app.R;

public final class AccountRecoveryActivity extends LoadingDialogActivity {

    public boolean onNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.recoveryContainer);
        return navController.navigateUp();
    }


    public void onBackPressed() {
        // The dispatcher handles the back step first; the transition is overridden afterwards so
        // the closing animation applies to that step.
        getOnBackPressedDispatcher().onBackPressed();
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
        Fragment navHostFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        // With no primary navigation fragment there is no child manager, so the loop is skipped,
        // though super still receives the result.
        FragmentManager fragmentManager = navHostFragment != null ? navHostFragment.getChildFragmentManager() : null;
        if (fragmentManager != null && (fragments = fragmentManager.getFragments()) != null) {
            Iterator<Fragment> iterator = fragments.iterator();

            while (iterator.hasNext()) {
                Fragment fragment = iterator.next();
                // Each fragment directly inside the nav host gets the result; fragments nested
                // deeper rely on their parents to pass it on, as RecoveryOptionsFragment does.
                fragment.onActivityResult(requestCode, resultCode, data);
                timber.log.Timber.Tree logger = timber.log.Timber.asTree();
                String message = "onActivityResult activity====> called " + fragment;
                Object[] args = new Object[0];
                logger.d(message, args);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
