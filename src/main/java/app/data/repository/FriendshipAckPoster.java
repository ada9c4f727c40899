/*
 * Sets a friend request reply as the value of FriendshipRepository.resultData.
 * SendFriendRequestResource schedules it on the mainThread executor, which setValue requires.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class FriendshipAckPoster implements Runnable {

    public final FriendshipRepository owner;
    public final BaseResponse item;

    public FriendshipAckPoster(FriendshipRepository owner, BaseResponse item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        FriendshipRepository repository = owner;
        BaseResponse response = item;

        repository.resultData.setValue(response);
    }
}
