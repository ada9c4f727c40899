package app.chat.store;

import io.realm.internal.Table;

/**
 * Clears every table the schema lists, not just the user details, inside the running transaction.
 */
public final class ClearAllTables implements m.b.y.a {
    public final UserDetailsRepository store;

    @Override
    public final void a(m.b.y transactionRealm) {
        m.b.y realm = store.realm;
        realm.c();
        for (m.b.i0 schema : realm.A().b()) {
            Table table = realm.A().g(schema.a());
            table.a();
            table.nativeClear(table.o);
        }
    }

    public ClearAllTables(UserDetailsRepository store) {
        this.store = store;
    }
}
