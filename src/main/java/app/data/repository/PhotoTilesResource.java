/*
 * Sends a reaction for one photo tile and routes the BaseResponse into PhotoTilesRepository's
 * photoTilesData through a ProfileSetTask run on the main-thread executor. loadFromDb returns that
 * same LiveData, and shouldFetch returns true for the null date that getDataFetchDate supplies.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class PhotoTilesResource
extends NetworkBoundResource {
    public final int photoTileId;
    public final PhotoTilesRepository repository;

    public PhotoTilesResource(PhotoTilesRepository photoTilesRepository, int n, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = photoTilesRepository;
        this.photoTileId = n;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        // The numeric id travels as decimal text; for example, 42 becomes "42" and -7 becomes
        // "-7".
        return this.repository.networkService.reactPhotoTiles(String.valueOf(this.photoTileId));
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.repository.photoTilesData;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        BaseResponse baseResponse = (BaseResponse)object;
        object = this.repository.appExecutors.mainThread;
        ((Executor)object).execute(new ProfileSetTask(this.repository, baseResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        // False only when both arguments are non-null.
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
