package me.evtelor.app.views.accountsettings;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.LoadingDialogActivity;

import j.o.b.c0;

import java.util.List;

import me.evtelor.app.R;

/**
 * Hosts the account settings screen and passes activity results on to nested fragments.
 */
public final class AccountSettingsActivity extends LoadingDialogActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_settings);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        w.a.a.a_4.c("onActivityResult activity====> called ");
        // Forward the result to the fragments of the current primary fragment.
        Fragment preFragment = k0().t;
        // A null at any level drops the result without error.
        if (preFragment != null) {
            c0 childFragmentManager = preFragment.A();
            if (childFragmentManager != null) {
                List<Fragment> fragments = childFragmentManager.L();
                if (fragments != null) {
                    // Every child gets the result whatever its request code, so each must ignore
                    // codes it did not start.
                    for (Fragment fragment : fragments) {
                        fragment.g0(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        r.b();
        overridePendingTransition(R.anim.nothing, R.anim.right_to_left_reverse);
    }
}
