package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import p.k.b.g_2;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;

/**
 * friendsData is created once and is final, so observers stay attached to the same holder across
 * searches and posts.
 */
public final class FriendsRepository2 {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final MutableLiveData<FriendsResponse> friendsData;

    public FriendsRepository2(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        g_2.e(networkService, "networkService");
        g_2.e(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        friendsData = new MutableLiveData<>();
    }
}
