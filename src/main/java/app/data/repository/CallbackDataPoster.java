/*
 * A Runnable that, when run, sets one BaseResponse as the value of a given LiveData.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import me.evtelor.app.data.network.model.BaseResponse;

public final class CallbackDataPoster implements Runnable {

    /**
     * A raw type, so any MutableLiveData fits, and setValue requires that this Runnable run on the
     * main thread.
     */
    public final MutableLiveData liveData;
    public final BaseResponse item;

    public CallbackDataPoster(MutableLiveData liveData, BaseResponse item) {
        this.liveData = liveData;
        this.item = item;
    }

    @Override
    public final void run() {
        //noinspection unchecked
        liveData.setValue(item);
    }
}
