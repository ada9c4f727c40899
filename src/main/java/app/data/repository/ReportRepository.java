/*
 * Shared state for reporting: the network service, the executors and one BaseResponse LiveData
 * that ReportUserResource reads from and posts into.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

/**
 * Repository class for reporting user result.
 */
public final class ReportRepository {
    /**
     * Not final; the resources read it when a reply arrives, not when they are built.
     */
    public AppExecutors appExecutors;
    public final NetworkService networkService;
    public final MutableLiveData<BaseResponse> resultData;

    public ReportRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        resultData = new MutableLiveData<>();
    }
}
