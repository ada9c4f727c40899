/*
 * Sends an unblock request for one user id through the chat repository's network service, with the
 * repository's chatLiveData as its local side. On success, the BaseResponse is null-checked and an
 * ItemUpdateTask is posted to the main-thread executor, so the result is handled on the main
 * thread. It shares chatLiveData with BlockUserResource, so both return through one holder.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

/**
 * Custom NetworkBoundResource class for this repo
 */
public final class UnblockUserResource extends NetworkBoundResource {
    public final ChatRepository repository;
    public final long userId;

    public UnblockUserResource(ChatRepository repository, long userId, AppExecutors executors) {
        super(executors);
        this.repository = repository;
        this.userId = userId;
    }

    @NotNull
    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return repository.chatLiveData;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        return repository.networkService.unBlockUserByID(userId);
    }

    @Override
    public void saveCallResult(Object o) {
        BaseResponse item = (BaseResponse) o;
        Intrinsics.checkNotNullParameter(item, "item");
        this.repository.appExecutors.mainThread.execute(new ItemUpdateTask(repository, item));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // The date from getDataFetchDate is always null, so this is true and the unblock is sent
        // each time.
        return data == null || dateFetched == null;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
