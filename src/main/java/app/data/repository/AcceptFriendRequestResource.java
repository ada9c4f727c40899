/*
 * Accepts the friend request for friendId on the server and publishes the reply through the shared
 * FriendshipRepository.resultData. createCall sends the request. saveCallResult hands the reply to
 * a FriendshipResponsePoster on the repository's mainThread executor. loadFromDb returns the same
 * LiveData that poster writes.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class AcceptFriendRequestResource extends NetworkBoundResource {
    public final FriendshipRepository friendship;
    public final long friendId;

    public AcceptFriendRequestResource(FriendshipRepository friendshipRepository,
                                       long friendId,
                                       AppExecutors appExecutors) {
        super(appExecutors);
        this.friendship = friendshipRepository;
        this.friendId = friendId;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // True when there is no LiveData or no fetch date. getDataFetchDate always returns null,
        // so whenever that value is the date passed in, the request is sent.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return friendship.resultData;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        BaseResponse response = (BaseResponse) responseItem;
        // Posting uses the repository's executors, not the appExecutors given to the constructor,
        // which only reach the base class.
        friendship.appExecutors.
                mainThread.execute(new FriendshipResponsePoster(friendship, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return friendship.networkService.acceptFriendRequest(friendId);
    }
}
