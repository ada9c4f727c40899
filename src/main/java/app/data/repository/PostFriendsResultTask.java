/*
 * Sets a FriendsResponse on the friends list repository's friendsData. FriendsSearchResource posts
 * it to the main-thread executor because LiveData.setValue is only allowed there. A null
 * repository or response throws first.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PostFriendsResultTask implements Runnable {
    public final FriendsListRepository repository;
    public final FriendsResponse response;

    public PostFriendsResultTask(FriendsListRepository repository, FriendsResponse response) {
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final void run() {
        FriendsListRepository repository = this.repository;
        FriendsResponse response = this.response;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(response, "$item");
        repository.friendsData.setValue(response);
    }
}
