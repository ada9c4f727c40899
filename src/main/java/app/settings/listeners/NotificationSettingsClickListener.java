/*
 * Sends the user to the system notification settings page for this app, then flags the settings
 * activity that notification settings may change. The package name extra tells the system which
 * app's notification settings to show.
 */
package app.settings.listeners;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import me.evtelor.app.R;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Handles clicks for notifications on the Settings screen.
 *
 */
public final class NotificationSettingsClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public NotificationSettingsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later the intent also carries FLAG_ACTIVITY_NEW_TASK, so the system
            // page opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        Bundle bundle = ActivityOptions.makeCustomAnimation(activity.getApplicationContext(), R.anim.activity_entry, R.anim.activity_exit).toBundle();
        activity.startActivity(intent, bundle);
        // The flag is set after the launch call and is left for SettingsActivity to act on.
        activity.pendingNotificationUpdate = true;
    }
}
