// Stand-in for io.realm.OrderedRealmCollection: Realm's native core cannot load on a desktop JVM,
// so this in-memory replacement holds the members the project calls.
package io.realm;

import java.util.List;

/**
 * Lacks most of Realm's interface, such as sort, where and createSnapshot.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    boolean isValid();

    boolean isManaged();

    E first();

    E last();

    boolean deleteAllFromRealm();
}
