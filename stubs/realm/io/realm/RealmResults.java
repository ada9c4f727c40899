// Stand-in for io.realm.RealmResults: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls. Results are live: each commit runs
// their query again and tells their change listeners what moved. Results made on a Looper thread
// take a commit from another thread when that Looper runs, as Realm's do, so that what an adapter
// reads there changes only together with its notification.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E>, RealmStore.Live {

    final BaseRealm realm;
    private final RealmQuery<E> query;
    private final ChangeListeners<RealmResults<E>> listeners = new ChangeListeners<>(this);
    private volatile List<E> rows;
    private final Looper looper = Looper.myLooper();

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.rows = query.evaluate();
        realm.store.watch(this);
    }

    @Override
    public void refresh() {
        List<E> now = query.evaluate();
        if (looper != null && looper != Looper.myLooper()) {
            new Handler(looper).post(() -> {
                rows = now;
                listeners.changed(now);
            });
            return;
        }
        rows = now;
        listeners.changed(now);
    }

    @Override
    public E get(int location) {
        // Still answers after the Realm is closed, whereas Realm's results throw
        // IllegalStateException then.
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Iterates over the results as they were when the iteration began, as Realm's iterators do. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows).iterator();
    }

    public Realm getRealm() {
        return (Realm) realm;
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    @Override
    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    @Override
    public E last() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(rows.size() - 1);
    }

    /** Deletes every object in the results; true if there was any. */
    @Override
    public boolean deleteAllFromRealm() {
        // Runs as its own transaction when none is open, whereas Realm throws
        // IllegalStateException outside a transaction.
        return realm.store.deleteAll(new ArrayList<>(rows));
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.copy().sort(fieldName, sortOrder).findAll();
    }

    /**
     * Accepted on a thread without a Looper, where Realm throws IllegalStateException; such
     * results are then told synchronously by the committing thread.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.removeAll();
    }
}
