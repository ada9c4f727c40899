/*
 * Runs as a Realm transaction that removes stale discovery profiles: those whose createdAt is
 * earlier than NetworkConfig.TOKEN_REFRESH_MILLIS before the current time.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import app.data.realm.model.UserProfile2;
import app.models.NetworkConfig;

public final class ExpiredDiscoveryDelete implements Realm.Transaction {
    public final DiscoveryStore owner;

    public ExpiredDiscoveryDelete(DiscoveryStore discoveryStore) {
        this.owner = discoveryStore;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        DiscoveryStore owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");

        // Deletes every discovery entry whose createdAt is older than the cutoff
        Date d = new Date();
        // The cutoff is now minus the interval in milliseconds. For example, with an interval of
        // 3,600,000 ms, a profile created 61 minutes ago is deleted and one created 59 minutes ago
        // is kept.
        d.setTime(d.getTime() - NetworkConfig.TOKEN_REFRESH_MILLIS);
        Realm realm = owner.realm;
        RealmResults r = realm.where(UserProfile2.class).lessThan("createdAt", d).findAll();
        r.load();
        r.deleteAllFromRealm();
        Timber.d("delete completed");
    }
}
