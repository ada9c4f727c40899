/*
 * Realm transaction created by DiscoveryStore.insertDiscoveries. It writes the whole list of
 * discovery profiles with one insertOrUpdate call, so entries matching an existing primary key are
 * updated rather than added again, and then it logs that the insert happened.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import io.realm.Realm;
import java.util.ArrayList;

public final class DiscoveryInsert implements Realm.Transaction {
    public final DiscoveryStore store;
    public final ArrayList items;

    public DiscoveryInsert(DiscoveryStore discoveryStore, ArrayList arrayList) {
        this.store = discoveryStore;
        this.items = arrayList;
    }

    @Override
    public final void execute(Realm transactionRealm) {
        DiscoveryStore discoveryStore = this.store;
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNullParameter(discoveryStore, "this$0");
        Intrinsics.checkNotNullParameter(arrayList, "$i");
        discoveryStore.realm.insertOrUpdate(arrayList);
        Timber.d("Insert discovery details");
    }
}
