/*
 * Applies a login response to the local Realm database. When the response carries UserAuthDetails,
 * it logs whether an access token is present. Then, if the holder's database is non-null, it runs
 * a DeleteUserDetails transaction with those details on the user details store. A response without
 * details does nothing.
 */
package app.data.repository;

import io.realm.Realm;
import timber.log.Timber;

import app.ble.scan.ViewUtils;
import app.chat.store.DeleteUserDetails;
import app.chat.store.UserDetailsRepository;
import app.ui.DatabaseHolder;
import me.evtelor.app.data.network.model.UserAuthDetails;
import me.evtelor.app.data.network.model.UserLoginResponse;

public final class LoginSaver implements Runnable {

    public final DatabaseHolder owner;
    public final UserLoginResponse item;

    /**
     * The arguments come item first, then owner, in the reverse order of the other Runnables here.
     */
    public LoginSaver(UserLoginResponse item, DatabaseHolder owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void run() {
        UserLoginResponse response = item;
        // The owner is used here only as a DatabaseHolder, for its database field.
        DatabaseHolder holder = owner;

        UserAuthDetails user = response.getUserAuthDetails();
        if (user != null) {
            UserAuthDetails details = response.getUserAuthDetails();
            // The access token itself is not written to the log.
            Timber.d("Login Details savecall ===> " + (details == null || details.getEvtelorAccessToken() == null ? null : "[hidden]"));
            Realm database = holder.database;
            if (database != null) {
                UserDetailsRepository store = ViewUtils.userDetailsRepository(database);
                // Realm's executeTransaction runs the transaction synchronously on the calling
                // thread.
                store.realm.executeTransaction(new DeleteUserDetails(store, user));
            }
        }
    }
}
