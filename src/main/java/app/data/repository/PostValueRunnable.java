package app.data.repository;

import j.r.p_2;

import me.evtelor.app.data.network.model.BaseResponse;

/**
 * Sets the response on the given live data when run. The raw p_2 type allows no type check.
 */
public final class PostValueRunnable implements Runnable {
    public final p_2 callbackData;
    public final BaseResponse item;

    @Override
    public final void run() {
        p_2 callbackData = this.callbackData;
        BaseResponse item = this.item;
        callbackData.setValue(item);
    }

    public PostValueRunnable(p_2 callbackData, BaseResponse item) {
        this.callbackData = callbackData;
        this.item = item;
    }
}
