/*
 * Holds a Realm reference that is set from outside through setDatabase; this class opens and
 * closes nothing itself.
 */
package app.ui;

import io.realm.Realm;

public class DatabaseHolder {
    public Realm database;

    public final void setDatabase(Realm databaseInstance) {
        this.database = databaseInstance;
    }
}
