/*
 * NetworkBoundResource that fetches the notification list for one type string and exposes the
 * repository's notificationList as its local data. A fetched response goes to the main-thread
 * executor inside a NotificationSetRunnable, so the LiveData update happens on the main thread.
 * shouldFetch is true whenever the value or the date is null, and getDataFetchDate always returns
 * null. onFetchFailed only calls the base method.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.NotificationListResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

public final class NotificationListResource extends NetworkBoundResource {

    public final NotificationListRepository repository;

    public final String strType;

    public NotificationListResource(
            NotificationListRepository notificationListRepository, String str,
            AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = notificationListRepository;
        this.strType = str;
    }

    @Override
    public LiveData<ApiResponse<NotificationListResponse>> createCall() {
        return this.repository.networkService.getNotificationList(this.strType);
    }

    @Override
    public LiveData<NotificationListResponse> loadFromDb() {
        return this.repository.notificationList;
    }

    @Override
    public void saveCallResult(Object obj) {
        NotificationListResponse notificationListResponse = (NotificationListResponse) obj;
        Intrinsics.checkNotNullParameter(notificationListResponse, "item");
        NotificationListRepository repository = this.repository;
        repository.appExecutors.mainThread.execute(new NotificationSetRunnable(repository,
                notificationListResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        return liveData == null || date == null;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void onFetchFailed() {
        super.onFetchFailed();
    }
}
