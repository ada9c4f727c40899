/*
 * NetworkBoundResource that sends a batch of notification ids, wrapped in a NotificationSeenModel,
 * to the network service's deleteNotification call. It publishes the reply on the LiveData passed
 * in. saveCallResult wraps the reply in a PostValueRunnable on the main-thread executor, so the
 * LiveData changes on the main thread. shouldFetch is true whenever the value or the date is null,
 * and getDataFetchDate always returns null.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.NotificationSeenModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

public final class NotificationSeenResource extends NetworkBoundResource {

    public final NotificationListRepository repository;

    public final MutableLiveData<BaseResponse> notificationSeenLiveData;

    /**
     * Held by reference, not copied, so the request is built from whatever the array holds when
     * createCall runs.
     */
    public final int[] notificationIds;

    public NotificationSeenResource(
            NotificationListRepository repository, MutableLiveData<BaseResponse> MutableLiveData,
            int[] iArr, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.notificationSeenLiveData = MutableLiveData;
        this.notificationIds = iArr;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        // Each createCall builds a new request body from the current ids.
        NotificationSeenModel notificationSeenModel =
                new NotificationSeenModel(this.notificationIds);
        return this.repository.networkService.deleteNotification(notificationSeenModel);
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.notificationSeenLiveData;
    }

    @Override
    public void saveCallResult(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Intrinsics.checkNotNullParameter(baseResponse, "item");
        this.repository.appExecutors.mainThread
                .execute(new PostValueRunnable(this.notificationSeenLiveData, baseResponse));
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
