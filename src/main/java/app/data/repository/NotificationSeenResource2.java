/*
 * Marks a set of notifications as seen on the server and delivers the reply to a LiveData supplied
 * by the caller rather than one held by the repository. createCall wraps the id array in a
 * NotificationSeenModel. saveCallResult schedules a CallbackSetTask with that same LiveData on the
 * main-thread executor. loadFromDb returns it too, so one LiveData serves as both source and
 * destination.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.concurrent.Executor;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.NotificationSeenModel;
import unnamed.NetworkBoundResource;

public final class NotificationSeenResource2
extends NetworkBoundResource {
    public final MutableLiveData<BaseResponse> dbData;
    public final NotificationListRepository repository;
    /**
     * The caller's array is kept rather than copied, so changes made to it before createCall runs
     * change the ids that are sent.
     */
    public final int[] notificationIds;

    public NotificationSeenResource2(NotificationListRepository notificationListRepository, MutableLiveData<BaseResponse> mutableLiveData, int[] nArray, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = notificationListRepository;
        this.dbData = mutableLiveData;
        this.notificationIds = nArray;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        NotificationSeenModel notificationSeenModel = new NotificationSeenModel(this.notificationIds);
        return this.repository.networkService.seeNotification(notificationSeenModel);
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.dbData;
    }

    @Override
    public void onFetchFailed() {
        // Adds nothing to the base behaviour; the override only forwards to super.
        super.onFetchFailed();
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }

    @Override
    public void saveCallResult(Object object) {
        BaseResponse baseResponse = (BaseResponse)object;
        Executor executor = this.repository.appExecutors.mainThread;
        executor.execute(new CallbackSetTask(this.dbData, baseResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        boolean bl = liveData == null || date == null;
        return bl;
    }
}
