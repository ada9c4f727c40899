package app.data.repository;

import j.r.p_2;

import me.evtelor.app.data.network.model.BaseResponse;

import p.k.b.g_2;

/**
 * Both references are captured at construction. When run, it sets the response on the given
 * holder, whatever the caller's variables hold by then.
 */
public final class CallbackSetTask implements Runnable {

    public final p_2 callbackData;

    public final BaseResponse item;

    public CallbackSetTask(p_2 callbackData, BaseResponse baseResponse) {
        this.callbackData = callbackData;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        p_2 callbackData = this.callbackData;
        BaseResponse baseResponse = this.item;
        g_2.e(callbackData, "$callbackData");
        g_2.e(baseResponse, "$item");
        callbackData.setValue(baseResponse);
    }

}
