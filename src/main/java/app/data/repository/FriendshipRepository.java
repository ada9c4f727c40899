/*
 * Holds the network service, the executors and one result LiveData, shared by the accept, send and
 * withdraw friend request resources.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

/**
 * Repository class for friend request result.
 */
public final class FriendshipRepository {
    /**
     * Not final; the resources read it each time a reply is posted.
     */
    public AppExecutors appExecutors;
    public final NetworkService networkService;
    /**
     * Created once per repository; all three friend request resources write to it, so the latest
     * reply wins.
     */
    public final MutableLiveData<BaseResponse> resultData;

    public FriendshipRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        resultData = new MutableLiveData<>();
    }
}
