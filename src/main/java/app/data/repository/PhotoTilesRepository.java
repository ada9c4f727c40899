/*
 * Holds the network service, executors and a photoTilesData LiveData of BaseResponse values;
 * PhotoTilesResource reads all three and returns photoTilesData from loadFromDb.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

public final class PhotoTilesRepository {
    public AppExecutors appExecutors;
    public final MutableLiveData<BaseResponse> photoTilesData;
    public final NetworkService networkService;

    public PhotoTilesRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        // Empty until a value is set.
        this.photoTilesData = new MutableLiveData<>();
    }
}
