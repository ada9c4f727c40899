/*
 * Reacts to the notifications-enabled flag. When the flag is true, it first passes the current
 * per-channel states to sendNotificationPreferences and then starts verification of the profile.
 * The four channel states are read from the activity for profile_view, messages, likes and
 * friend_request, and the overall value is fixed to on. A new ProfileVerificationResource is built
 * from the view model's repository and its executors. Its LiveData is observed with the activity
 * as lifecycle owner, so AccountVerificationObserver updates the badge.
 */
package app.settings.listeners;

import app.core.AppExecutors;
import app.data.repository.AccountSettingsRepository;
import app.data.repository.ProfileVerificationResource;

import androidx.lifecycle.Observer;

import me.evtelor.app.data.network.model.NotificationPreference;
import me.evtelor.app.views.settings.SettingsActivity;

/**
 * Observer that, once notifications are enabled, sends the notification preferences and starts
 * the {@link app.data.repository.ProfileVerificationResource}.
 *
 */
public final class NotificationToggleObserver implements Observer {
    public final SettingsActivity activity;
    public NotificationToggleObserver(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }
    @Override
    public final void onChanged(Object o) {
        Boolean it = (Boolean) o;
        if (it) {
            this.activity.sendNotificationPreferences(
                    new NotificationPreference(
                            this.activity.getChannelStatus("profile_view"),
                            this.activity.getChannelStatus("messages"),
                            this.activity.getChannelStatus("likes"),
                            this.activity.getChannelStatus("friend_request"),
                            "on"));
            // Start the profile verification once notifications are enabled
            AccountSettingsRepository repository = this.activity.getViewModel().profileVerificationRepository;
            AppExecutors appExecutors = repository.appExecutors;
            // Every true value builds and observes a new resource, so each true update adds
            // another observer tied to the activity's lifecycle.
            new ProfileVerificationResource(repository, appExecutors).asLiveData()
                    .observe(this.activity, new AccountVerificationObserver(this.activity));
        }
    }
}
