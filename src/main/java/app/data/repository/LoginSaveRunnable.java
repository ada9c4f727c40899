/*
 * When executed, runs a DeleteUserDetails transaction that carries a login response's auth details
 * against the repository's Realm. Nothing happens when the response has no auth details or the
 * repository has no database.
 */
package app.data.repository;

import timber.log.Timber;

import app.chat.store.DeleteUserDetails;
import app.chat.store.UserDetailsRepository;
import app.ble.scan.ViewUtils;

import io.realm.Realm;

import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;

public final class LoginSaveRunnable implements Runnable {
    public final UserLoginResponse response;
    public final LoginRepository repository;

    @Override
    public final void run() {
        // The details carry auth tokens, so only their presence is logged
        Timber.d("Login Details savecall ===> " + (this.response.getUserAuthDetails() != null));
        UserAuthDetails userAuthDetails = this.response.getUserAuthDetails();
        if (userAuthDetails != null) {
            Realm database = this.repository.database;
            if (database != null) {
                UserDetailsRepository userDetailsRepository = ViewUtils.userDetailsRepositoryOf(database);
                // executeTransaction runs synchronously on the calling thread. The Realm instance
                // must therefore belong to the thread that runs this task.
                userDetailsRepository.realm.executeTransaction(new DeleteUserDetails(userDetailsRepository, userAuthDetails));
            }
        }
    }

    public LoginSaveRunnable(UserLoginResponse response, LoginRepository repository) {
        this.response = response;
        this.repository = repository;
    }
}
