/*
 * Refreshes discovery results from latitude and longitude given as text, parsing them only when
 * createCall runs. The reply reaches DiscoveryRepository's discoveryData through a
 * DiscoveryBadgeUpdater run on the main-thread executor. The location and fallback resources
 * return the same repository LiveData, so all three share one source of Discovery values.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.Coord;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryRequest;
import unnamed.NetworkBoundResource;

public final class DiscoveryRefreshResource
extends NetworkBoundResource {
    public final String latitudeText;
    public final String longitudeText;
    public final DiscoveryRepository repository;

    public DiscoveryRefreshResource(DiscoveryRepository discoveryRepository, String string2, String string3, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = discoveryRepository;
        this.latitudeText = string2;
        this.longitudeText = string3;
    }

    @Override
    public LiveData<ApiResponse<Discovery>> createCall() {
        // Parsing happens here, not in the constructor. Text like "48.2" becomes 48.2f, while
        // malformed text throws NumberFormatException and null throws NullPointerException at call
        // time.
        float f = Float.parseFloat(this.latitudeText);
        float f2 = Float.parseFloat(this.longitudeText);
        Coord coord = new Coord(f, f2);
        // No interests are sent on refresh; both optional request fields are null.
        DiscoveryRequest discoveryRequest = new DiscoveryRequest(coord, null, null);
        return this.repository.networkService.discoveryRefreshRequest(discoveryRequest);
    }

    @Override
    public LiveData<Discovery> loadFromDb() {
        return this.repository.discoveryData;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        Discovery discovery = (Discovery)object;
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new DiscoveryBadgeUpdater(this.repository, discovery));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
