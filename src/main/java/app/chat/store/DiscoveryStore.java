package app.chat.store;

import app.data.realm.model.UserProfile2;
import java.util.ArrayList;

public final class DiscoveryStore {
    public final m.b.y realm;

    public DiscoveryStore(m.b.y localRealm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localRealm, "realm");
        this.realm = localRealm;
    }

    /**
     * The whole list goes to DiscoveryInsert in a single call rather than item by item.
     */
    public final void insertDiscoveries(ArrayList<UserProfile2> i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(i, "i");
        realm.g0(new DiscoveryInsert(this, i));
    }
}
