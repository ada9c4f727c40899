// Stand-in for io.realm.ImportFlag: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
