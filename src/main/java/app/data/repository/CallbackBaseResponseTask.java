/*
 * Sets a captured BaseResponse on a MutableLiveData supplied by the caller.
 * MutableLiveData.setValue must be called on the main thread, so the task has to run there, for
 * example through AppExecutors.mainThread.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;

public final class CallbackBaseResponseTask
implements Runnable {
    public final MutableLiveData callbackData;
    public final BaseResponse item;

    public CallbackBaseResponseTask(MutableLiveData mutableLiveData, BaseResponse baseResponse) {
        this.callbackData = mutableLiveData;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        MutableLiveData callbackData = this.callbackData;
        BaseResponse item = this.item;
        callbackData.setValue(item);
    }
}
