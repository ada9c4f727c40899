/*
 * A Realm transaction that stores an access token. It copies the token from the given details onto
 * the first stored UserAuthDetails record, or inserts the given details as a new record when none
 * is stored.
 */
package app.chat.store;

import timber.log.Timber;
import io.realm.Realm;
import me.evtelor.app.data.network.model.UserAuthDetails;


public final class SetAccessToken implements Realm.Transaction {
    public final UserDetailsRepository store;
    public final UserAuthDetails details;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = store.realm;
        UserAuthDetails existingDetails = (UserAuthDetails) realm.where(UserAuthDetails.class).findFirst();
        if (existingDetails != null) {
            // A null argument leaves an existing record untouched, but the log line still runs.
            if (details != null) {
                existingDetails.setEvtelorAccessToken(details.getEvtelorAccessToken());
            }
        } else {
            store.realm.insert(details);
        }
        Timber.d("Inserted");
    }

    public SetAccessToken(UserDetailsRepository store, UserAuthDetails details) {
        this.store = store;
        this.details = details;
    }
}
