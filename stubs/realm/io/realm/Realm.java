// Stand-in for io.realm.Realm: Realm's native core cannot load on a desktop JVM, so this in-memory
// replacement holds the members the project calls. Every instance opened with one configuration
// shares one in-memory store; objects live there until deleted or the process ends.
package io.realm;

import android.content.Context;

import java.util.Collection;

public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;

    /** A block of writes run by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    /**
     * The context is ignored; Realm throws on a null one.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /**
     * Always a new instance, whereas Realm returns the thread's cached, reference-counted one.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        return RealmStore.of(configuration).openCount(true);
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        return RealmStore.of(configuration).openCount(false);
    }

    /**
     * Never checks allowWritesOnUiThread, which Realm enforces by throwing on the UI thread.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Copies an unmanaged object (and what it links to) into the store; the argument stays unmanaged. */
    public void insert(RealmModel object) {
        // Runs as its own transaction when none is open, whereas Realm throws
        // IllegalStateException.
        store.copyIn(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store.copyIn(object, false);
        }
    }

    /** Like insert, but an object whose primary key is already stored replaces that object's values. */
    public void insertOrUpdate(RealmModel object) {
        store.copyIn(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            store.copyIn(object, true);
        }
    }

    /** Copies the object into the store and returns the managed copy. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        // The flags are ignored, whereas Realm uses them to skip setting unchanged values.
        return store.copyIn(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return store.copyIn(object, true);
    }
}
