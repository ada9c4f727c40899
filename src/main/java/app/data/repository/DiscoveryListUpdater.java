/*
 * Publishes a discovery response to DiscoveryRepository.discoveryData and stores the response's
 * profiles through the Realm discovery store. Unlike DiscoveryTabUpdater, it runs no
 * ExpiredDiscoveryDelete step, so nothing is removed before insertDiscoveries adds the new rows.
 */
package app.data.repository;

import io.realm.Realm;
import java.util.ArrayList;

import app.ble.scan.ViewUtils;
import app.data.realm.model.UserProfile2;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryItem;

public final class DiscoveryListUpdater implements Runnable {

    public final DiscoveryRepository host;
    public final Discovery item;

    public DiscoveryListUpdater(DiscoveryRepository host, Discovery item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        DiscoveryRepository repository = host;
        Discovery response = item;

        repository.discoveryData.setValue(response);
        DiscoveryItem discovery = response.getDiscovery();
        // A response without a DiscoveryItem still updates the LiveData but stores nothing.
        if (discovery != null) {
            ArrayList<UserProfile2> usersDetails = ViewUtils.toUserProfiles(discovery);
            Realm session = repository.session;
            if (session != null) {
                ViewUtils.discoveryStore(session).insertDiscoveries(usersDetails);
            }
        }
    }
}
