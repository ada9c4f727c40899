package app.settings.listeners;

import app.data.prefs.SettingsPrefs;
import app.data.repository.AccountSettingsRepository;
import app.data.repository.NotificationRepository;

import androidx.lifecycle.ViewModel;

import app.data.realm.y;

/**
 * Holds the settings repositories and preferences, and owns the object opened by y.j0() for its
 * whole lifetime.
 */
public final class SettingsViewModel extends ViewModel {
    public final AccountSettingsRepository profileVerificationRepository;
    public final NotificationRepository appNotificationRepository;
    public final SettingsPrefs sharedPref;
    public y subscription;
    public SettingsViewModel(NotificationRepository appNotificationRepository,
                      AccountSettingsRepository profileVerificationRepository,
                      SettingsPrefs sharedPref) {
        super();
        this.appNotificationRepository = appNotificationRepository;
        this.profileVerificationRepository = profileVerificationRepository;
        this.sharedPref = sharedPref;
        // The repository shares this subscription, so it must stay open while the repository is
        // used. It is closed only in onCleared().
        this.subscription = y.j0();
        profileVerificationRepository.setDatabase(subscription);
    }

    @Override
    public void onCleared() {
        subscription.close();
    }

    /**
     * Returns the status stored in the shared preferences.
     */
    public final boolean isEnabled() {
        // This reads the BLE status, not any notification state.
        return this.sharedPref.getBleStatus();
    }
}
