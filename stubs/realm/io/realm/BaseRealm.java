// Stand-in for io.realm.BaseRealm: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls. It checks neither the calling
// thread nor whether the instance is closed before a read, since the project shares instances
// across threads and reads objects after closing.
package io.realm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {

    final RealmConfiguration configuration;
    final RealmStore store;
    final long threadId;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
        this.threadId = Thread.currentThread().getId();
        store.opened(this);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    /**
     * Always false here, whereas Realm reports true for a frozen instance.
     */
    public boolean isFrozen() {
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return store.inTransaction();
    }

    public void checkIfValid() {
    }

    public void beginTransaction() {
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    /** Deletes every object of every class. */
    public void deleteAll() {
        store.deleteAll();
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            store.closed(this);
        }
    }
}
