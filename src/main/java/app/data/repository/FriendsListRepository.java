/*
 * Keeps the network service, the executors and the live data for friends replies. It has no
 * methods of its own, so its public fields are what callers use.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.FriendsResponse;

/**
 * friendsData is created once and is final, so observers stay attached to the same holder across
 * searches and posts.
 */
public final class FriendsListRepository {
    public final NetworkService api;
    /**
     * Unlike the other two fields, this one can be reassigned after construction.
     */
    public AppExecutors appExecutors;
    public final MutableLiveData<FriendsResponse> friendsData;

    public FriendsListRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        // A null argument throws at once, before any field is set.
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        friendsData = new MutableLiveData<>();
    }
}
