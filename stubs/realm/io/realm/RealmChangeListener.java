// Stand-in for io.realm.RealmChangeListener: Realm's native core cannot load on a desktop JVM, so
// this in-memory replacement holds the members the project calls.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
