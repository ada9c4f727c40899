// Stand-in for io.realm.internal.RealmObjectProxy: Realm's native core cannot load on a desktop
// JVM, so this in-memory replacement holds the members the project calls. The in-memory store
// keeps plain model objects and makes no proxy subclasses, so no object implements it.
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext, whereas Realm's own RealmObjectProxy also declares
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
