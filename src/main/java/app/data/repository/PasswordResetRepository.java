/*
 * Requests a password reset and returns its progress as LiveData. Each resetPassword call builds a
 * new anonymous NetworkBoundResource and returns its asLiveData(). The request sends entity, value
 * and code to requestPasswordReset, and the reply goes to a MessageSetTask on the mainThread
 * executor. loadFromDb always returns the single resultData, so every reset call shares it with
 * earlier ones.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.NetworkService;
import me.evtelor.app.data.network.Resource;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

/**
 * Repository class for password reset result.
 */
public final class PasswordResetRepository {
    public AppExecutors appExecutors;
    public final NetworkService networkService;
    public final MutableLiveData<BaseResponse> resultData;

    public PasswordResetRepository(NetworkService networkService, AppExecutors appExecutors) {
        this.networkService = networkService;
        this.appExecutors = appExecutors;
        resultData = new MutableLiveData<>();
    }

    /**
     * The arguments are final because the anonymous class captures them; they reach the server
     * unchanged when createCall runs.
     */
    public final LiveData<Resource<BaseResponse>>
    resetPassword(final String entity, final String value, final String code) {
        return new NetworkBoundResource(appExecutors) {
            @Override
            public boolean shouldFetch(LiveData data, Date fetchDate) {
                return data == null || fetchDate == null;
            }

            @Override
            public LiveData<BaseResponse> loadFromDb() {
                return resultData;
            }

            @Override
            public void saveCallResult(Object responseItem) {
                BaseResponse response = (BaseResponse) responseItem;
                // Reads the appExecutors field when the reply arrives, so a reassignment made
                // after resetPassword returns is the one used.
                appExecutors.
                        mainThread.execute(new MessageSetTask(PasswordResetRepository.this, response));
            }

            @Override
            public LiveData<ApiResponse<BaseResponse>>
            createCall() {
                return networkService.requestPasswordReset(entity, value, code);
            }

            @Override
            public Date getDataFetchDate(LiveData data) {
                // Always null, so the fetchDate check in shouldFetch leads to the network call.
                return null;
            }
        }.asLiveData();
    }
}
