/*
 * Holds the four repositories used by the account settings screens, plus one Realm instance that
 * lives as long as the view model. The constructor opens the default Realm, keeps it in session
 * and hands it to the password repository. onCleared closes that same instance, so nothing given
 * it may use it after the view model is cleared.
 */
package app.accountsettings.handlers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repository.AuthRepository;
import app.data.repository.AvailabilityRepository;
import app.data.repository.SettingsRepository;
import app.data.repository.UserRepository;
import io.realm.Realm;

public final class AccountSettingsViewModel extends ViewModel {
	public final AuthRepository changePasswordRepository;
	public final AvailabilityRepository availabilityRepository;
	public final UserRepository usernameRepository;
	public final SettingsRepository settingsRepository;
	/**
	 * Opened in the constructor and closed in onCleared. The password repository shares this
	 * instance rather than opening its own.
	 */
	public Realm session;

	public AccountSettingsViewModel(AuthRepository changePasswordRepository, AvailabilityRepository availabilityRepository,
			UserRepository usernameRepository, SettingsRepository settingsRepository) {
		this.changePasswordRepository = changePasswordRepository;
		this.availabilityRepository = availabilityRepository;
		this.usernameRepository = usernameRepository;
		this.settingsRepository = settingsRepository;
		Realm realm = Realm.getDefaultInstance();
		session = realm;
		// Only the password repository receives the Realm. The other three repositories are stored
		// unchanged.
		changePasswordRepository.setDatabase(realm);
		// result is not kept
		new MutableLiveData<>();
	}

	@Override
	public void onCleared() {
		session.close();
	}
}
