/*
 * Requests discovery results for a coordinate pair and an interest list, and feeds the reply into
 * the shared DiscoveryRepository LiveData. createCall builds the request, and loadFromDb returns
 * the repository's discoveryData. saveCallResult hands the decoded Discovery to a
 * DiscoveryTabUpdater on the main-thread executor. getDataFetchDate returns null, so shouldFetch
 * given that date answers true.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.Coord;
import me.evtelor.app.data.network.model.Discovery;
import me.evtelor.app.data.network.model.DiscoveryRequest;
import unnamed.NetworkBoundResource;

public final class DiscoveryFallbackResource
extends NetworkBoundResource {
    public final List<String> interests;
    public final float latitude;
    public final float longitude;
    public final DiscoveryRepository repository;

    public DiscoveryFallbackResource(DiscoveryRepository discoveryRepository, float f, float f2, List<String> list, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = discoveryRepository;
        this.latitude = f;
        this.longitude = f2;
        // A copy: the screen's observer consumes the screen's list before createCall runs.
        this.interests = new java.util.ArrayList<>(list);
    }

    @Override
    public LiveData<ApiResponse<Discovery>> createCall() {
        Coord coord = new Coord(this.latitude, this.longitude);
        // The middle argument is null here, while DiscoveryRefreshResource passes null for the
        // interests as well, so the two requests differ in that last field.
        DiscoveryRequest discoveryRequest = new DiscoveryRequest(coord, null, this.interests);
        return this.repository.networkService.discoveryFallbackRequest(discoveryRequest);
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
        // The parameter is reused to hold the executor, and the cast back to Executor is what
        // makes execute callable on it.
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new DiscoveryTabUpdater(this.repository, discovery));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // True when either argument is null; for example, loadFromDb's LiveData paired with the
        // null date from getDataFetchDate yields true.
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
