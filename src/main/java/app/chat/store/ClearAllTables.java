/*
 * A Realm transaction that calls deleteAll on the store's Realm, removing the stored objects of
 * every model class at once.
 */
package app.chat.store;

import io.realm.Realm;

public final class ClearAllTables implements Realm.Transaction {
    public final UserDetailsRepository store;

    @Override
    public final void execute(Realm transactionRealm) {
        Realm realm = store.realm;
        realm.deleteAll();
    }

    public ClearAllTables(UserDetailsRepository store) {
        this.store = store;
    }
}
