/*
 * Loads the friends list for userId and exposes it through FriendsListRepository.friendsData.
 * createCall asks repository.api for the list. saveCallResult passes the FriendsResponse to a
 * PostFriendsTask on the repository's mainThread executor. loadFromDb returns friendsData, so
 * every resource built on one repository shares one LiveData, whichever user it was created for.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.FriendsResponse;
import unnamed.NetworkBoundResource;

/**
 * Fetches the friends list of the given user.
 */
public final class FriendsListResource extends NetworkBoundResource {
    /**
     * Passed unchanged to getFriendsList; a null or empty id is not checked here.
     */
    public final String userId;
    public final FriendsListRepository repository;

    public FriendsListResource(FriendsListRepository repository, String userId, AppExecutors appExecutors) {
        super(appExecutors);
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // Fetches when data or fetchDate is null, and getDataFetchDate only ever yields null.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<FriendsResponse> loadFromDb() {
        return repository.friendsData;
    }

    @Override
    public void saveCallResult(Object item) {
        FriendsResponse response = (FriendsResponse) item;
        repository.appExecutors.mainThread.execute(new PostFriendsTask(repository, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<FriendsResponse>>
    createCall() {
        return repository.api.getFriendsList(userId);
    }
}
