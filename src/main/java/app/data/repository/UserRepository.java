/*
 * Holds the network service, the executors and a userLiveData that UsernameUpdateResource returns
 * as its local data. The LiveData starts empty, so observers get nothing until a response is set.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class UserRepository {

    public final NetworkService networkService;

    public AppExecutors appExecutors;

    public final MutableLiveData<BaseResponse> userLiveData;

    public UserRepository(NetworkService networkService, AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.userLiveData = new MutableLiveData<>();
    }
}
