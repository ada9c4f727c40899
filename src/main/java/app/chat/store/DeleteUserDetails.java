/*
 * A Realm transaction that clears every stored UserAuthDetails and then inserts the given one, so
 * once it commits, these details are the only ones stored.
 */
package app.chat.store;

import io.realm.Realm;
import me.evtelor.app.data.network.model.UserAuthDetails;

/**
 * Replaces the stored session with a new login's: the old auth details go, the new ones are
 * inserted.
 */
public final class DeleteUserDetails implements Realm.Transaction {
    public final UserDetailsRepository store;
    public final UserAuthDetails details;

    public DeleteUserDetails(UserDetailsRepository store, UserAuthDetails details) {
        this.store = store;
        this.details = details;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        // The delete runs before the insert, so the new details are never removed with the old
        // ones.
        store.realm.where(UserAuthDetails.class).findAll().deleteAllFromRealm();
        store.realm.insert(details);
    }
}
