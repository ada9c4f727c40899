package app.ui;

import app.data.realm.y;

/**
 * Holds one y instance set from outside; this holder never opens or closes it.
 */
public class DatabaseHolder {
    public y database;

    public final void setDatabase(y databaseInstance) {
        this.database = databaseInstance;
    }
}
