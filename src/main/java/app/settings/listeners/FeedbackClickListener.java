/*
 * Opens the feedback screen on click, launching it from the held settings activity with custom
 * transition animations.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.feedback.FeedbackActivity;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Listener for handling clicks for the feedback option.
 *
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public FeedbackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        // Unlike the account and help items, this one uses nothing as the enter animation of the
        // new screen and left_to_right as the exit animation of the settings screen.
        Bundle bundle = ActivityOptions.makeCustomAnimation(
                activity,
                R.anim.nothing,
                R.anim.left_to_right).toBundle();
        activity.startActivity(intent, bundle);
    }
}
