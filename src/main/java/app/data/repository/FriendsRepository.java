/*
 * Holds the network service, the executors and one friends LiveData that CommonFriendsResource
 * exposes as its local data. The LiveData is created empty, so observers get no value until a
 * response is published.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class FriendsRepository {

    public final NetworkService networkService;

    public AppExecutors appExecutors;

    public final MutableLiveData<FriendsResponse> friendsLiveData;

    public FriendsRepository(NetworkService networkService, AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.friendsLiveData = new MutableLiveData<>();
    }
}
