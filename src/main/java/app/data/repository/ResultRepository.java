/*
 * Holds a network service, the executors and one BaseResponse LiveData created with the
 * repository; ResultPoster writes replies into that LiveData.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

/**
 * Repository class for network results.
 */
public final class ResultRepository {
    /**
     * Not final, so callers may replace the executors after construction.
     */
    public AppExecutors appExecutors;
    public final NetworkService networkService;
    public final MutableLiveData<BaseResponse> resultData;

    public ResultRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        resultData = new MutableLiveData<>();
    }
}
