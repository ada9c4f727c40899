package app.settings.listeners;

import io.realm.Realm;
import app.data.prefs.SettingsPrefs;
import app.data.repository.AccountSettingsRepository;
import app.data.repository.NotificationRepository;

import androidx.lifecycle.ViewModel;


/**
 * Holds the settings repositories and preferences, and owns the object opened by Realm.getDefaultInstance() for its
 * whole lifetime.
 */
public final class SettingsViewModel extends ViewModel {
    public final AccountSettingsRepository profileVerificationRepository;
    public final NotificationRepository appNotificationRepository;
    public final SettingsPrefs sharedPref;
    public Realm subscription;
    public SettingsViewModel(NotificationRepository appNotificationRepository,
                      AccountSettingsRepository profileVerificationRepository,
                      SettingsPrefs sharedPref) {
        super();
        this.appNotificationRepository = appNotificationRepository;
        this.profileVerificationRepository = profileVerificationRepository;
        this.sharedPref = sharedPref;
        // The repository shares this subscription, so it must stay open while the repository is
        // used. It is closed only in onCleared().
        this.subscription = Realm.getDefaultInstance();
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
