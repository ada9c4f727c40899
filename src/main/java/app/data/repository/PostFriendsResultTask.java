package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;
import p.k.b.g_2;

/**
 * Calls setValue, so it must run on the main thread; the latest search result replaces the
 * previous one in friendsData.
 */
public final class PostFriendsResultTask implements Runnable {
    public final FriendsRepository2 repository;
    public final FriendsResponse response;

    public PostFriendsResultTask(FriendsRepository2 repository, FriendsResponse response) {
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
