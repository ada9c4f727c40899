/*
 * Holds what UpdateNotificationResource uses: the network service for preference updates, the
 * executors whose main thread receives results, and notificationData, the LiveData that resource
 * returns as its local side. The constructor throws on a null argument.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

import app.core.AppExecutors;
import kotlin.jvm.internal.Intrinsics;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.BaseResponse;

public final class NotificationRepository {
    public final NetworkService api;
    public AppExecutors appExecutors;
    public final MutableLiveData<BaseResponse> notificationData;

    public NotificationRepository(@NotNull NetworkService networkService, @NotNull AppExecutors appExecutors) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        api = networkService;
        this.appExecutors = appExecutors;
        notificationData = new MutableLiveData<>();
    }
}
