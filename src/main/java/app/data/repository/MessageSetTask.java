package app.data.repository;

import me.evtelor.app.data.network.model.BaseResponse;

import p.k.b.g_2;

/**
 * When run, delivers one response to the owner's resultData through setValue. The caller chooses
 * the thread by choosing the executor.
 */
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
        g_2.e(passwordResetRepository, "this$0");
        g_2.e(baseResponse, "$item");
        passwordResetRepository.resultData.setValue(baseResponse);
    }
}
