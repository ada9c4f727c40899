/*
 * Holds the Realm used for discovery profiles and writes a list of them by running a
 * DiscoveryInsert transaction on it. executeTransaction commits on success and cancels the write
 * if the transaction throws.
 */
package app.chat.store;

import kotlin.jvm.internal.Intrinsics;
import io.realm.Realm;
import app.data.realm.model.UserProfile2;
import java.util.ArrayList;

public final class DiscoveryStore {
    public final Realm realm;

    public DiscoveryStore(Realm localRealm) {
        Intrinsics.checkNotNullParameter(localRealm, "realm");
        this.realm = localRealm;
    }

    public final void insertDiscoveries(ArrayList<UserProfile2> i) {
        Intrinsics.checkNotNullParameter(i, "i");
        realm.executeTransaction(new DiscoveryInsert(this, i));
    }
}
