/*
 * Opens the account settings screen when the settings item is clicked. The activity passed in at
 * construction serves as both the launching context and the source of the transition animation.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.accountsettings.AccountSettingsActivity;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Listener for user clicking on the account settings item.
 *
 */
public final class AccountSettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public AccountSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, AccountSettingsActivity.class);
        // right_to_left is the enter animation and nothing is the exit animation; they are packed
        // into an options bundle so that startActivity plays them instead of the default
        // transition.
        Bundle bundle = ActivityOptions.makeCustomAnimation(activity,
                R.anim.right_to_left,
                R.anim.nothing).toBundle();
        activity.startActivity(intent, bundle);
    }
}
