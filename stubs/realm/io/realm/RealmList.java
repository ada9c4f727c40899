// Stand-in for io.realm.RealmList: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls. Unmanaged, it is a plain list (Gson
// fills it too); held by a stored object it is managed, stores what is added to it, and tells its
// change listeners after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E>, RealmStore.Live {

    private final List<E> items = Collections.synchronizedList(new ArrayList<>());
    private final ChangeListeners<RealmList<E>> listeners = new ChangeListeners<>(this);
    private RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        Collections.addAll(items, objects);
    }

    void manage(RealmStore store) {
        this.store = store;
        store.watch(this);
    }

    List<E> backing() {
        return items;
    }

    @Override
    public void refresh() {
        // Listeners run on the committing thread during the commit, whereas Realm delivers them
        // later on the listener's Looper thread.
        listeners.changed(new ArrayList<>(items));
    }

    @SuppressWarnings("unchecked")
    private E adopt(E element) {
        // No transaction is required here, whereas Realm throws IllegalStateException when a
        // managed list changes outside one.
        return store == null ? element : (E) store.adopt(element);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, adopt(object));
    }

    @Override
    public void add(int location, E object) {
        items.add(location, adopt(object));
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }

    @Override
    public boolean isValid() {
        // Always true, whereas Realm returns false for a managed list whose Realm is closed or
        // whose owner was deleted.
        return true;
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    @Override
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    @Override
    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** Deletes the listed objects from the store (a managed list only); true if there was any. */
    @Override
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return store.deleteAll(new ArrayList<>(items));
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        listeners.add(listener);
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        listeners.remove(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmList<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.removeAll();
    }
}
