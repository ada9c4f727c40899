/*
 * Holds what UnfriendResource needs: the network service that sends the unfriend call, the
 * executors whose main thread receives results, and userActionData, the LiveData that resource
 * returns from loadFromDb. Null constructor arguments throw.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

public final class UserActionRepository {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final MutableLiveData<BaseResponse> userActionData;

    public UserActionRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        userActionData = new MutableLiveData<>();
    }
}
