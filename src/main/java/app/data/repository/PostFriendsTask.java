/*
 * Places a FriendsResponse into the friends list repository's friendsData with setValue, which
 * must run on the main thread; it does the same as PostFriendsResultTask. Null captured values
 * throw before the update.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.FriendsResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PostFriendsTask implements Runnable {
    public final FriendsListRepository repository;
    public final FriendsResponse response;

    public PostFriendsTask(FriendsListRepository repository, FriendsResponse response) {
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
