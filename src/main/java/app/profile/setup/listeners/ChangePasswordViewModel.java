/*
 * Opens the default Realm instance when the view model is built, hands it to the AuthRepository as
 * its database, and keeps it in channel so that onCleared closes that same instance. After that
 * close, the repository's Realm can no longer be used.
 */
package app.profile.setup.listeners;

import androidx.lifecycle.ViewModel;

import app.data.repository.AuthRepository;
import io.realm.Realm;

public final class ChangePasswordViewModel extends ViewModel {
    public final AuthRepository changePasswordRepository;
    public Realm channel;

    public ChangePasswordViewModel(AuthRepository changePasswordRepository) {
        Realm realm = Realm.getDefaultInstance();
        this.changePasswordRepository = changePasswordRepository;
        this.channel = realm;
        changePasswordRepository.setDatabase(realm);
    }

    @Override // androidx.lifecycle.ViewModel
    public void onCleared() {
        this.channel.close();
    }
}
