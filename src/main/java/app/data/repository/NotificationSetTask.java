/*
 * Runnable that sets one BaseResponse on the owning AuthRepository's baseResponse, the same
 * LiveData the logout task sets last. setValue needs the main thread, so this has to run there.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSetTask implements Runnable {

    public final AuthRepository owner;

    public final BaseResponse item;

    public NotificationSetTask(AuthRepository authRepository, BaseResponse baseResponse) {
        this.owner = authRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        AuthRepository authRepository = this.owner;
        BaseResponse baseResponse = this.item;
        Intrinsics.checkNotNullParameter(authRepository, "this$0");
        Intrinsics.checkNotNullParameter(baseResponse, "$item");
        authRepository.baseResponse.setValue(baseResponse);
    }

}
