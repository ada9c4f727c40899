// Stand-in for io.realm.exceptions.RealmException: Realm's native core cannot load on a desktop
// JVM, so this in-memory replacement holds the members the project calls.
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
