/*
 * NetworkBoundResource that loads the friends shared with one user. It calls getCommonFriends with
 * the stored id and username, and exposes the repository's friendsLiveData as its local data. A
 * fetched response goes to the main-thread executor inside a FriendsResponseDispatchTask.
 * shouldFetch is true whenever either of its arguments is null, and getDataFetchDate always
 * returns null.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.FriendsResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NetworkBoundResource;

public final class CommonFriendsResource extends NetworkBoundResource {

    public final FriendsRepository repository;

    public final long userId;

    public final String username;


    public CommonFriendsResource(
            FriendsRepository friendsRepository, long userId, String username, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = friendsRepository;
        this.userId = userId;
        this.username = username;
    }

    @Override
    public LiveData<ApiResponse<FriendsResponse>> createCall() {
        return this.repository.networkService.getCommonFriends(this.userId, this.username);
    }

    @Override
    public LiveData<FriendsResponse> loadFromDb() {
        return this.repository.friendsLiveData;
    }

    @Override
    public void saveCallResult(Object obj) {
        FriendsResponse friendsResponse = (FriendsResponse) obj;
        Intrinsics.checkNotNullParameter(friendsResponse, "item");
        FriendsRepository repository = this.repository;
        // The update is handed to the main-thread executor rather than made here, so the LiveData
        // changes on the main thread.
        repository.appExecutors.mainThread.execute(new FriendsResponseDispatchTask(repository, friendsResponse));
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
