/*
 * NetworkBoundResource that sends a new username through updateUsername and exposes the
 * repository's userLiveData as its local data. The reply goes to the main-thread executor inside a
 * ResponseItemPoster, so the LiveData update happens there. shouldFetch is true whenever the value
 * or the date is null, and getDataFetchDate always returns null.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

public final class UsernameUpdateResource extends NetworkBoundResource {

    public final UserRepository repository;

    /**
     * The new username, passed unchanged as the request argument.
     */
    public final String str;

    public UsernameUpdateResource(
            UserRepository userRepository, String str, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = userRepository;
        this.str = str;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>> createCall() {
        return this.repository.networkService.updateUsername(this.str);
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return this.repository.userLiveData;
    }

    @Override
    public void saveCallResult(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        Intrinsics.checkNotNullParameter(baseResponse, "item");
        UserRepository repository = this.repository;
        repository.appExecutors.mainThread.execute(new ResponseItemPoster(repository, baseResponse));
    }

    @Override
    public boolean shouldFetch(LiveData liveData, Date date) {
        return liveData == null || date == null;
    }

    @Override
    public Date getDataFetchDate(LiveData liveData) {
        return null;
    }
}
