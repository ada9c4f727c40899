package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;
import p.k.b.g_2;

/**
 * Calls setValue, so it must run on the main thread; it overwrites whatever friendsData held
 * before.
 */
public final class PostFriendsTask implements Runnable {
    public final FriendsRepository2 repository;
    public final FriendsResponse response;

    public PostFriendsTask(FriendsRepository2 repository, FriendsResponse response) {
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final void run() {
        FriendsRepository2 repository = this.repository;
        FriendsResponse response = this.response;
        g_2.e(repository, "this$0");
        g_2.e(response, "$item");
        repository.friendsData.setValue(response);
    }
}
