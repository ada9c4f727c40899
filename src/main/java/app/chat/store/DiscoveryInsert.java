package app.chat.store;

import java.util.ArrayList;

public final class DiscoveryInsert implements m.b.y.a {
    public final DiscoveryStore store;
    public final ArrayList items;

    public DiscoveryInsert(DiscoveryStore discoveryStore, ArrayList arrayList) {
        this.store = discoveryStore;
        this.items = arrayList;
    }

    @Override
    public final void a(m.b.y transactionRealm) {
        DiscoveryStore discoveryStore = this.store;
        ArrayList arrayList = this.items;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoveryStore, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "$i");
        discoveryStore.realm.n0(arrayList);
        timber.log.Timber.d("Insert discovery details");
    }
}
