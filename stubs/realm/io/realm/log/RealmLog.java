// Stand-in for io.realm.log.RealmLog: Realm's native core cannot load on a desktop JVM, so this
// in-memory replacement holds the members the project calls.
package io.realm.log;

import android.util.Log;

public final class RealmLog {
    private RealmLog() {
    }

    public static void warn(String message, Object... args) {
        Log.w("REALM", args.length == 0 ? message : String.format(message, args));
    }
}
