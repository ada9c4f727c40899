/*
 * Sends a friend request to recipientId and publishes the reply in
 * FriendshipRepository.resultData. createCall calls sendFriendRequest. saveCallResult hands the
 * BaseResponse to a FriendshipAckPoster on the repository's mainThread executor. loadFromDb
 * returns resultData, the LiveData the accept and withdraw resources also use, so the LiveData
 * alone does not show which call a reply belongs to.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class SendFriendRequestResource extends NetworkBoundResource {
    public final FriendshipRepository friendship;
    /**
     * A String id, whereas AcceptFriendRequestResource takes a long.
     */
    public final String recipientId;

    public SendFriendRequestResource(FriendshipRepository friendshipRepository,
                                     String recipientId,
                                     AppExecutors appExecutors) {
        super(appExecutors);
        this.friendship = friendshipRepository;
        this.recipientId = recipientId;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return friendship.resultData;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        // The cast throws ClassCastException if the item is not a BaseResponse.
        BaseResponse response = (BaseResponse) responseItem;
        friendship.appExecutors.
                mainThread.execute(new FriendshipAckPoster(friendship, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return friendship.networkService.sendFriendRequest(recipientId);
    }
}
