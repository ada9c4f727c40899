/*
 * Sends a password change and feeds the server's reply into AuthRepository.baseResponse.
 * createCall posts the ChangePassword payload through repository.api. saveCallResult hands the
 * reply to a NotificationSetTask on the repository's mainThread executor. loadFromDb returns
 * baseResponse, the same LiveData UserLogOutResource uses, so a reply from either call reaches
 * observers of both.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import me.evtelor.app.data.network.model.ChangePassword;
import unnamed.NetworkBoundResource;

public final class ChangePasswordResource extends NetworkBoundResource {
    public final AuthRepository repository;
    public final ChangePassword password;

    public ChangePasswordResource(AuthRepository authRepository,
                                  ChangePassword data,
                                  AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = authRepository;
        // The payload is kept as given and sent when createCall runs.
        this.password = data;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return repository.baseResponse;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        BaseResponse response = (BaseResponse) responseItem;
        // The executors come from the repository, not from the constructor argument, which only
        // reaches the base class.
        repository.appExecutors.
                mainThread.execute(new NotificationSetTask(repository, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return repository.api.changePassword(password);
    }

}
