/*
 * Does the same steps as DiscoveryBadgeUpdater: sets discoveryData, runs an ExpiredDiscoveryDelete
 * transaction on the store, then inserts the UserProfile2 rows built from the response's
 * DiscoveryItem. Both Realm steps depend on the repository's session being non-null at the moment
 * each is reached.
 */
package app.data.repository;

import io.realm.Realm;
import java.util.ArrayList;

import app.ble.scan.ViewUtils;
import app.chat.store.DiscoveryStore;
import app.chat.store.ExpiredDiscoveryDelete;
import app.data.realm.model.UserProfile2;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryItem;

public final class DiscoveryTabUpdater implements Runnable {

    public final DiscoveryRepository host;
    public final Discovery item;

    public DiscoveryTabUpdater(DiscoveryRepository host, Discovery item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        DiscoveryRepository repository = host;
        Discovery response = item;

        // Set before any Realm work, so observers get the response even when the session is null.
        repository.discoveryData.setValue(response);
        Realm session = repository.session;
        if (session != null) {
            DiscoveryStore store = ViewUtils.discoveryStore(session);
            // Realm's executeTransaction runs the delete synchronously on this thread, before the
            // insert below.
            store.realm.executeTransaction(new ExpiredDiscoveryDelete(store));
        }

        DiscoveryItem discovery = response.getDiscovery();
        if (discovery != null) {
            ArrayList<UserProfile2> discoveryItems = ViewUtils.toUserProfiles(discovery);
            // The session is read again; a null here skips only the insert.
            Realm session2 = repository.session;
            if (session2 != null) {
                ViewUtils.discoveryStore(session2).insertDiscoveries(discoveryItems);
            }
        }
    }
}
