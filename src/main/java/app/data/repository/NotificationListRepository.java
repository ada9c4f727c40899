/*
 * Holds the network service, executors and a notificationList LiveData. NotificationSeenResource2
 * reads its networkService and appExecutors but posts to its own caller-supplied LiveData, not to
 * notificationList.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import app.core.AppExecutors;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.model.NotificationListResponse;

public final class NotificationListRepository {
    public AppExecutors appExecutors;
    public final MutableLiveData<NotificationListResponse> notificationList;
    public final NetworkService networkService;

    public NotificationListRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        this.notificationList = new MutableLiveData<>();
    }
}
