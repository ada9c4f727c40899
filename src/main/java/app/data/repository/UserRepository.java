package app.data.repository;

import j.r.p_2;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;
import p.k.b.g_2;

public final class UserRepository {

    public final NetworkService networkService;

    public AppExecutors appExecutors;

    /**
     * Starts with no value. UsernameUpdateResource uses it both as local data and as the target
     * for its result.
     */
    public final p_2<BaseResponse> userLiveData;

    public UserRepository(NetworkService networkService, AppExecutors appExecutors) {
        g_2.e(networkService, "networkService");
        g_2.e(appExecutors, "appExecutors");
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.userLiveData = new p_2<>();
    }
}
