/*
 * Read-only ordered List view over a native OsResults set that turns each native row into an
 * object of clazz through the owning realm. get, contains, size and deleteAllFromRealm call
 * realm.c() first. contains and size also check osResults.s and answer false or zero when it is
 * unset. Both iterator types wrap the same OsResults and build elements the same way get does, so
 * indexing and iteration agree. Every inherited List mutator throws UnsupportedOperationException,
 * so deleteAllFromRealm is the only way this type removes objects.
 */
package app.data.realm;

import app.data.realm.internal.RealmObjectProxy;
import io.realm.OrderedRealmCollection;
import io.realm.internal.InvalidRow;
import io.realm.internal.OsResults;
import io.realm.internal.UncheckedRow;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class ProfileCameraFragment2<E> extends AbstractList<E>
        implements OrderedRealmCollection<E> {

    public final BaseRealm realm;
    public final Class<E> clazz;
    public final String className;
    public final OsResults osResults;

    public ProfileCameraFragment2(BaseRealm realm, OsResults osResults, Class<E> clazz) {
        this.realm = realm;
        this.osResults = osResults;
        this.clazz = clazz;
        // className is always null here, so get and both iterators pass null as the class name to
        // realm.q.
        this.className = null;
    }

    // Whether the underlying native results are still valid.
    @Override
    public boolean g() {
        return OsResults.nativeIsValid(osResults.o);
    }

    @Override
    public E get(int location) {
        realm.c();
        // Looks up the native row at location, resolves it through osResults.r, and lets the realm
        // build the element of clazz.
        return realm.q(clazz, className, osResults.r.k(OsResults.nativeGetRow(osResults.o, location)));
    }

    @Override
    public boolean contains(Object object) {
        realm.c();
        if (!osResults.s) {
            return false;
        }

        // A proxy whose row is InvalidRow.INSTANCE can never match, so it is rejected without
        // scanning.
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).c().d == InvalidRow.INSTANCE) {
                return false;
            }
        }

        // Linear scan using each element's equals, so a lookup in n results may build up to n
        // objects.
        Iterator<E> iterator = new RealmResultsIterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(object)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        realm.c();
        if (!osResults.s) {
            return 0;
        }
        long size = osResults.b();
        // The native count is a long and is clamped rather than overflowed: 3,000,000,000 becomes
        // 2,147,483,647 instead of a negative int.
        return (size <= Integer.MAX_VALUE) ? (int) size : Integer.MAX_VALUE;
    }

    @Override
    public Iterator<E> iterator() {
        // Each call returns a fresh iterator over the current osResults.
        return new RealmResultsIterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return new RealmResultsListIterator(0);
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return new RealmResultsListIterator(location);
    }

    /**
     * Deletes all objects in this collection from the Realm.
     *
     * @return {@code true} if objects were deleted, {@code false} if the collection was empty.
     */
    public boolean deleteAllFromRealm() {
        realm.c();

        // Checking size first means an empty or unset result returns false without the native
        // clear call.
        if (size() > 0) {
            OsResults.nativeClear(osResults.o);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Iterator whose element factory b maps each native row to clazz the same way get does.
     */
    public class RealmResultsIterator extends OsResults.a<E> {

        public RealmResultsIterator() {
            super(osResults);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.q(clazz, className, row);
        }
    }

    /**
     * List iterator that starts at index; it builds elements exactly as RealmResultsIterator does.
     */
    public class RealmResultsListIterator extends OsResults.b<E> {

        public RealmResultsListIterator(int index) {
            super(osResults, index);
        }

        @Override
        public E b(UncheckedRow row) {
            return realm.q(clazz, className, row);
        }
    }

    /**
     * This and the nine mutators after it all throw, so callers must change data through the realm
     * or through deleteAllFromRealm.
     */
    @Override
    @Deprecated
    public boolean add(E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(int index, Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public void clear() {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E remove(int location) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean remove(Object object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public E set(int location, E object) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public void add(int p1, E p2) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    @Deprecated
    public boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException("This method is not supported by 'RealmResults' or " +
                "'OrderedRealmCollectionSnapshot'.");
    }
}
