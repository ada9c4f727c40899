/*
 * Writes a captured FriendsResponse into a FriendsRepository's friendsLiveData when run.
 * FriendsResponseTask does the same for FriendsRepository3, so which task is used decides which
 * repository's observers see the response.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;

public final class FriendsResponseDispatchTask
implements Runnable {
    public final FriendsResponse item;
    public final FriendsRepository owner;

    public FriendsResponseDispatchTask(FriendsRepository friendsRepository, FriendsResponse friendsResponse) {
        this.owner = friendsRepository;
        this.item = friendsResponse;
    }

    @Override
    public final void run() {
        FriendsRepository friendsRepository = this.owner;
        FriendsResponse friendsResponse = this.item;
        friendsRepository.friendsLiveData.setValue(friendsResponse);
    }
}
