package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;
import p.k.b.g_2;

/**
 * Must run on the main thread, since it calls setValue; resources post it through the main-thread
 * executor.
 */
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
        g_2.e(repository, "this$0");
        g_2.e(response, "$item");
        repository.resultData.setValue(response);
    }
}
