/*
 * Sends a logout request carrying token and routes the server's reply into
 * AuthRepository.baseResponse. createCall calls userLogOutRequest on repository.api.
 * saveCallResult hands the reply to a LogoutTask on the repository's mainThread executor.
 * loadFromDb returns baseResponse, the same LiveData that ChangePasswordResource uses.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class UserLogOutResource extends NetworkBoundResource {
    public final AuthRepository repository;
    /**
     * Passed to userLogOutRequest unchanged; a null token is not rejected here.
     */
    public final String token;

    public UserLogOutResource(AuthRepository authRepository,
                              String token,
                              AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = authRepository;
        this.token = token;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Fetches when data or fetchDate is null, and getDataFetchDate only returns null.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return repository.baseResponse;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        // A ClassCastException results if the item is not a BaseResponse.
        BaseResponse response = (BaseResponse) responseItem;
        repository.appExecutors.
                mainThread.execute(new LogoutTask(repository, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return repository.api.userLogOutRequest(token);
    }

}
