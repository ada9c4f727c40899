// Stand-in for io.realm.Sort: Realm's native core cannot load on a desktop JVM, so this in-memory
// replacement holds the members the project calls.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
