/*
 * Withdraws a friend request to recipientId and posts the reply into
 * FriendshipRepository.resultData. createCall calls withdrawFriendRequest. saveCallResult hands
 * the BaseResponse to a PostBaseResponseTask on the repository's mainThread executor. loadFromDb
 * returns resultData, which the accept and send resources share.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import java.util.Date;

import app.core.AppExecutors;
import me.evtelor.app.data.network.ApiResponse;
import me.evtelor.app.data.network.model.BaseResponse;
import unnamed.NetworkBoundResource;

public final class WithdrawFriendRequestResource extends NetworkBoundResource {
    public final FriendshipRepository friendship;
    public final String recipientId;

    public WithdrawFriendRequestResource(FriendshipRepository friendshipRepository,
                                         String recipientId,
                                         AppExecutors appExecutors) {
        super(appExecutors);
        this.friendship = friendshipRepository;
        this.recipientId = recipientId;
    }

    @Override
    public boolean shouldFetch(LiveData data, Date fetchDate) {
        // True when data or fetchDate is null. getDataFetchDate returns null, so with that date
        // passed in, the request is sent.
        return data == null || fetchDate == null;
    }

    @Override
    public LiveData<BaseResponse> loadFromDb() {
        return friendship.resultData;
    }

    @Override
    public void saveCallResult(Object responseItem) {
        BaseResponse response = (BaseResponse) responseItem;
        // Unlike the send and accept resources, this one posts through PostBaseResponseTask, yet
        // all three target the same repository.
        friendship.appExecutors.
                mainThread.execute(new PostBaseResponseTask(friendship, response));
    }

    @Override
    public Date getDataFetchDate(LiveData data) {
        return null;
    }

    @Override
    public LiveData<ApiResponse<BaseResponse>>
    createCall() {
        return friendship.networkService.withdrawFriendRequest(recipientId);
    }

}
