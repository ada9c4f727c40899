package app.data.repository;

import j.r.p_2;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;
import p.k.b.g_2;

public final class FriendsRepository {

    public final NetworkService networkService;

    public AppExecutors appExecutors;

    /**
     * Starts with no value. CommonFriendsResource reads it as its local data and fills it through
     * its dispatch task.
     */
    public final p_2<FriendsResponse> friendsLiveData;

    public FriendsRepository(NetworkService networkService, AppExecutors appExecutors) {
        g_2.e(networkService, "networkService");
        g_2.e(appExecutors, "appExecutors");
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.friendsLiveData = new p_2<>();
    }
}
