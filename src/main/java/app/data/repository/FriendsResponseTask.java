/*
 * Sets FriendsRepository3's friendsLiveData to the FriendsResponse captured at construction when
 * run. The executor it is handed to decides the thread, and a null response is stored unchanged.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;

public final class FriendsResponseTask
implements Runnable {
    public final FriendsResponse item;
    public final FriendsRepository3 owner;

    public FriendsResponseTask(FriendsRepository3 friendsRepository3, FriendsResponse friendsResponse) {
        this.owner = friendsRepository3;
        this.item = friendsResponse;
    }

    @Override
    public final void run() {
        FriendsRepository3 friendsRepository3 = this.owner;
        FriendsResponse friendsResponse = this.item;
        friendsRepository3.friendsLiveData.setValue(friendsResponse);
    }
}
