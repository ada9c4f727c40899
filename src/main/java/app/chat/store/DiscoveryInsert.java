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
        p.k.b.g_2.e(discoveryStore, "this$0");
        p.k.b.g_2.e(arrayList, "$i");
        discoveryStore.realm.n0(arrayList);
        w.a.a.a_4.c("Insert discovery details");
    }
}
