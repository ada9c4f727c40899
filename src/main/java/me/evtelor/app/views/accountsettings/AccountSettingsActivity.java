/*
 * Shows the account settings screen and passes every activity result on to each child fragment of
 * the current primary navigation fragment, with the same request code, result code and data. Back
 * presses go through the back-press dispatcher, and then a slide-out exit animation is applied.
 */
package me.evtelor.app.views.accountsettings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.LoadingDialogActivity;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.evtelor.app.R;

public final class AccountSettingsActivity extends LoadingDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.d("onActivityResult activity====> called ");
        // Forward the result to the fragments of the current primary fragment.
        Fragment preFragment = getSupportFragmentManager().getPrimaryNavigationFragment();
        // With no primary navigation fragment set, the result is not forwarded at all.
        if (preFragment != null) {
            FragmentManager childFragmentManager = preFragment.getChildFragmentManager();
            if (childFragmentManager != null) {
                List<Fragment> fragments = childFragmentManager.getFragments();
                if (fragments != null) {
                    // Every child fragment receives every result, so each one must check
                    // requestCode itself to ignore results meant for others.
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Set after the dispatcher has handled the back press, so the transition applies to the
        // activity closing.
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse);
    }
}
