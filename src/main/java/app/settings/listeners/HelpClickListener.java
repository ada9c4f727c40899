/*
 * Opens the help screen on click. It starts the screen from the held settings activity and passes
 * an ActivityOptions bundle to startActivity, with right_to_left as the enter animation and
 * nothing as the exit animation.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.help.HelpActivity;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Handles click events for help option.
 *
 */
public final class HelpClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public HelpClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onClick(View v) {
        activity.startActivity(
                new Intent(activity, HelpActivity.class),
                ActivityOptions.makeCustomAnimation(
                        activity,
                        R.anim.right_to_left,
                        R.anim.nothing).toBundle());
    }
}
