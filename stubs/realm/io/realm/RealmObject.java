// Stand-in for io.realm.RealmObject: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls. A managed object is the very object
// that the in-memory store holds; one that was never stored is unmanaged.
package io.realm;

public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isFrozen() {
        return isFrozen(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    /** Unmanaged objects are always valid; a managed one stops being valid once deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        // A closed Realm is ignored here, though Realm also counts it as invalid.
        return object != null && !RealmStore.isDeleted(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.ownerOf(object) != null;
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        // Always false here, whereas Realm returns true for a frozen object.
        return false;
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.ownerOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.delete(object);
    }
}
