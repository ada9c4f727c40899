/*
 * Sends the account deletion request and, on success, logs out locally by posting a
 * LogoutCallbackTask to the main-thread executor. That task clears the stored auth data and
 * preferences, posts a session-ended event, and only then sets the response on the caller's data
 * LiveData. loadFromDb returns that same LiveData, so the caller watches one holder for both.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
public final class DeleteAccountResource extends NetworkBoundResource {
    public final AccountRepository repository;
    public final MutableLiveData<BaseResponse> data;

    public DeleteAccountResource(AccountRepository repository, MutableLiveData<BaseResponse> data, AppExecutors executors) {
        super(executors);
        this.repository = repository;
        this.data = data;
    }

    @NotNull
    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return data;
    }

    @NotNull
    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        return repository.api.deleteUserAccount();
    }

    @Override
    public void saveCallResult(Object o) {
        BaseResponse item = (BaseResponse) o;
        // A null response body throws here, so neither the local logout nor the result update
        // happens for it.
        Intrinsics.checkNotNullParameter(item, "item");
        final AccountRepository repository = this.repository;
        final MutableLiveData<BaseResponse> data = this.data;
        repository.appExecutors.mainThread.execute(new LogoutCallbackTask(repository, data, item));
    }

    @Override
    public boolean shouldFetch(@Nullable LiveData data, @Nullable Date dateFetched) {
        // True whenever the date is null, which getDataFetchDate below always returns.
        return data == null || dateFetched == null;
    }

    @Nullable
    @Override
    public Date getDataFetchDate(@Nullable LiveData data) {
        return null;
    }

}
