/*
 * A Realm transaction that deletes every object in the given results from the Realm, then logs the
 * boolean that deleteAllFromRealm returns, which is false when nothing was deleted.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Only logs the boolean returned by items.deleteAllFromRealm(). Nothing else changes here.
 */
public final class LogDeleteResult implements Realm.Transaction {
    public final RealmResults items;

    @Override
    public final void execute(Realm transactionRealm) {
        boolean result = items.deleteAllFromRealm();
        Timber.d(Intrinsics.stringPlus("Delete result ", result));
    }

    public LogDeleteResult(RealmResults items) {
        this.items = items;
    }
}
