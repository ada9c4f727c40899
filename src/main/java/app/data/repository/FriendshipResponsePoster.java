/*
 * When run, puts one BaseResponse into FriendshipRepository.resultData.
 * AcceptFriendRequestResource runs it on the mainThread executor because setValue needs the main
 * thread.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

public final class FriendshipResponsePoster implements Runnable {

    public final FriendshipRepository owner;
    public final BaseResponse item;

    public FriendshipResponsePoster(FriendshipRepository owner, BaseResponse item) {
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
