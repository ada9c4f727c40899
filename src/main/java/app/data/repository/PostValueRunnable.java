package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;

/**
 * Sets the response on the given live data when run. The raw MutableLiveData type allows no type check.
 */
public final class PostValueRunnable implements Runnable {
    public final MutableLiveData callbackData;
    public final BaseResponse item;

    @Override
    public final void run() {
        MutableLiveData callbackData = this.callbackData;
        BaseResponse item = this.item;
        callbackData.setValue(item);
    }

    public PostValueRunnable(MutableLiveData callbackData, BaseResponse item) {
        this.callbackData = callbackData;
        this.item = item;
    }
}
