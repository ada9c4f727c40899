/*
 * Runnable that sets one BaseResponse on whichever MutableLiveData it was given. It calls
 * setValue, which LiveData allows only on the main thread, so it has to run there.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackSetTask implements Runnable {

    public final MutableLiveData callbackData;

    public final BaseResponse item;

    public CallbackSetTask(MutableLiveData callbackData, BaseResponse baseResponse) {
        this.callbackData = callbackData;
        this.item = baseResponse;
    }

    @Override
    public final void run() {
        MutableLiveData callbackData = this.callbackData;
        BaseResponse baseResponse = this.item;
        Intrinsics.checkNotNullParameter(callbackData, "$callbackData");
        Intrinsics.checkNotNullParameter(baseResponse, "$item");
        callbackData.setValue(baseResponse);
    }

}
