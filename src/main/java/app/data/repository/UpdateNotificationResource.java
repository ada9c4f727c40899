/*
 * Sends a user's notification preferences to the server and takes notificationData from the
 * notification repository as its local side. createCall passes the stored NotificationPreference
 * to updateNotificationDetails. On success, the response is cast to BaseResponse, null-checked,
 * and given to a ChatSetTask on the main-thread executor, so its handling happens on the main
 * thread.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.NotificationPreference;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

/**
 * Custom NetworkBoundResource class for this repo
 */
public final class UpdateNotificationResource extends NetworkBoundResource {
    public final NotificationRepository repository;
    public final NotificationPreference preference;

    public UpdateNotificationResource(NotificationRepository repository, NotificationPreference preference, AppExecutors executors) {
        super(executors);
        this.repository = repository;
        this.preference = preference;
    }

    @NotNull
    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return repository.notificationData;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        return repository.api.updateNotificationDetails(preference);
    }

    @Override
    public void saveCallResult(Object o) {
        BaseResponse item = (BaseResponse) o;
        Intrinsics.checkNotNullParameter(item, "item");
        this.repository.appExecutors.mainThread.execute(new ChatSetTask(repository, item));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // getDataFetchDate always returns null, so with that date this is true and the update is
        // always sent.
        return data == null || dateFetched == null;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
