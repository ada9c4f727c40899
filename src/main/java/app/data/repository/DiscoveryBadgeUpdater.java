/*
 * Publishes a discovery response and mirrors it into the Realm discovery store. On run it sets
 * discoveryData, runs an ExpiredDiscoveryDelete transaction, then converts the response's
 * DiscoveryItem into UserProfile2 rows and inserts them. Each Realm step is skipped while the
 * repository's session is null, but the LiveData is set first in every case.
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

public final class DiscoveryBadgeUpdater implements Runnable {

    public final DiscoveryRepository host;
    public final Discovery item;

    public DiscoveryBadgeUpdater(DiscoveryRepository host, Discovery item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        DiscoveryRepository repository = host;
        Discovery response = item;

        // setValue requires the main thread, so this Runnable must be executed there.
        repository.discoveryData.setValue(response);
        Realm session = repository.session;
        if (session != null) {
            DiscoveryStore store = ViewUtils.discoveryStore(session);
            // This runs before the insert below, so the profiles from this response are not yet
            // stored when the transaction runs.
            store.realm.executeTransaction(new ExpiredDiscoveryDelete(store));
        }

        DiscoveryItem discovery = response.getDiscovery();
        if (discovery != null) {
            ArrayList<UserProfile2> discoveryItems = ViewUtils.toUserProfiles(discovery);
            // The session is read again. If it is null at this point, the insert is skipped even
            // though the delete step ran.
            Realm session2 = repository.session;
            if (session2 != null) {
                ViewUtils.discoveryStore(session2).insertDiscoveries(discoveryItems);
            }
        }
    }
}
