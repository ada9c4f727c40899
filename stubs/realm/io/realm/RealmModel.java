// Stand-in for io.realm.RealmModel: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls.
package io.realm;

/** Marks a class whose objects the in-memory store can keep. */
public interface RealmModel {
}
