/*
 * Runnable that sets one BaseResponse on the owning PasswordResetRepository's resultData. It calls
 * setValue, which LiveData allows only on the main thread, so it has to run on a main-thread
 * executor.
 */
package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSetTask implements Runnable {

    public final PasswordResetRepository owner;

    public final BaseResponse item;

    public MessageSetTask(PasswordResetRepository passwordResetRepository, BaseResponse baseResponse) {
        this.owner = passwordResetRepository;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        PasswordResetRepository passwordResetRepository = this.owner;
        BaseResponse baseResponse = this.item;
        Intrinsics.checkNotNullParameter(passwordResetRepository, "this$0");
        Intrinsics.checkNotNullParameter(baseResponse, "$item");
        passwordResetRepository.resultData.setValue(baseResponse);
    }
}
