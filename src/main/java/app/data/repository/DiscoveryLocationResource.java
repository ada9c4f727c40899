/*
 * Sends a coordinate pair as a Location to the discovery init call and routes the resulting
 * Discovery into the DiscoveryRepository's shared discoveryData. saveCallResult schedules a
 * DiscoveryListUpdater on the main-thread executor rather than writing the LiveData directly.
 * getDataFetchDate returns null, so shouldFetch given that date returns true.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.Coord;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.Location;
import unnamed.NetworkBoundResource;

public final class DiscoveryLocationResource
extends NetworkBoundResource {
    public final float latitude;
    public final float longitude;
    public final DiscoveryRepository repository;

    public DiscoveryLocationResource(DiscoveryRepository discoveryRepository, float f, float f2, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = discoveryRepository;
        this.latitude = f;
        this.longitude = f2;
    }

    @Override
    public LiveData<ApiResponse<Discovery>> createCall() {
        Coord coord = new Coord(this.latitude, this.longitude);
        // Unlike the fallback and refresh requests, the coordinate is wrapped in a Location rather
        // than a DiscoveryRequest.
        Location location = new Location(coord);
        return this.repository.networkService.discoveryInitRequest(location);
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
        ((Executor)object).execute(new DiscoveryListUpdater(this.repository, discovery));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // True for a null LiveData or a null date; only a non-null pair returns false.
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
