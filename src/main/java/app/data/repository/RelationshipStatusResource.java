/*
 * Fetches the relationship master data with getRelationshipMaster and delivers it into a LiveData
 * supplied by the caller rather than held by the repository. loadFromDb returns that LiveData.
 * saveCallResult passes the LiveData and the new data to a RelationshipStatusTask on the
 * repository's mainThread executor.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.RelationshipStatusData;
import unnamed.NetworkBoundResource;

/**
 * Given a user relationship status response, set it to liveData.
 */

public final class RelationshipStatusResource extends NetworkBoundResource {

    /**
     * Owned by the caller; the same instance is the source in loadFromDb and the target handed to
     * RelationshipStatusTask.
     */
    public final MutableLiveData<RelationshipStatusData> dbData;
    public final RelationshipRepository repository;

    public
    RelationshipStatusResource(RelationshipRepository repository,
                               MutableLiveData<RelationshipStatusData> liveData,
                               AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.dbData = liveData;
    }

    @Override
    public LiveData<RelationshipStatusData> loadFromDb() {
        return dbData;
    }

    @Override
    public LiveData<ApiResponse<RelationshipStatusData>> createCall() {
        return repository.networkService.getRelationshipMaster();
    }

    @Override
    public void saveCallResult(Object item) {
        // The cast throws ClassCastException if the item is not a RelationshipStatusData.
        RelationshipStatusData data = (RelationshipStatusData) item;
        repository.appExecutors.mainThread.execute(new RelationshipStatusTask(dbData, data));
    }

    // Always refresh from the network.
    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Both arguments are ignored, so even a non-null fetch date would not stop the call.
        return true;
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }
}
