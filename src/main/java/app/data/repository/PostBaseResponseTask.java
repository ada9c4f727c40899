/*
 * Publishes a BaseResponse into a friendship repository's resultData through setValue, so it has
 * to be run on the main thread, for example through a main-thread executor. A null repository or
 * response throws before the value is set.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;
import kotlin.jvm.internal.Intrinsics;

public final class PostBaseResponseTask implements Runnable {
    public final FriendshipRepository repository;
    public final BaseResponse response;

    public PostBaseResponseTask(FriendshipRepository repository, BaseResponse response) {
        this.repository = repository;
        this.response = response;
    }

    @Override
    public final void run() {
        FriendshipRepository repository = this.repository;
        BaseResponse response = this.response;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(response, "$item");
        repository.resultData.setValue(response);
    }
}
